/*
 * Builds the request parameter map from a CommentRequest's articleId, page, keyword and tag, all
 * stored as strings.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.param.ParamUtils;

import java.util.HashMap;

class ArticleListParams2 extends HashMap{

	final CommentRequest owner;
	
	ArticleListParams2(CommentRequest owner){
		this.owner = owner;
		// articleId goes out under the key catId; keyword and tag pass through ParamUtils.encode,
		// while the numbers use String.valueOf.
		this.put("catId", String.valueOf(this.owner.articleId));
		this.put("page", String.valueOf(this.owner.page));
		this.put("keyword", ParamUtils.encode(this.owner.keyword));
		this.put("tag", ParamUtils.encode(this.owner.tag));
	}
}
