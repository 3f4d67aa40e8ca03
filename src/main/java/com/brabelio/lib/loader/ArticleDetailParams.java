/*
 * Holds the single "id" parameter for the article detail call, copied as a string from the
 * request's article id.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 访问文章详情时的参数
 */
@SuppressWarnings("serial")
class ArticleDetailParams extends HashMap<String, String> {

    final ArticleDetailRequest owner;

    ArticleDetailParams(ArticleDetailRequest task) {
        owner = task;
        put("id", String.valueOf(owner.articleId));
    }
}
