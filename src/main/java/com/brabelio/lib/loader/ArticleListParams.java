/*
 * Builds the article list query from the owning request. Category and page are sent as decimal
 * strings, and keyword and tag go through ParamUtils.encode. For cateId 3 and page 2 it sends
 * catId "3" and page "2".
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.param.ParamUtils;

import java.util.HashMap;

/**
 * 读取文章列表时的参数
 */
@SuppressWarnings("serial")
class ArticleListParams extends HashMap<String, String> {

    final ArticleListRequest owner;

    ArticleListParams(ArticleListRequest task) {
        owner = task;

        put("catId", String.valueOf(owner.cateId));
        put("page", String.valueOf(owner.page));

        put("keyword", ParamUtils.encode(owner.keyword));
        put("tag", ParamUtils.encode(owner.tag));

    }
}
