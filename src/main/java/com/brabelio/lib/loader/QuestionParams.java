/*
 * Question page request parameters, copying the category id and current page from the loader when
 * built.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class QuestionParams extends HashMap {
	final QuestionListLoader owner;

	QuestionParams(QuestionListLoader loader) {
		this.owner = loader;
	
		put("catId", String.valueOf(this.owner.categoryId));
		put("page", String.valueOf(this.owner.page));	
		put("auto_answers","1");
	}
}
