/*
 * Empty parameter map for the category request, holding a reference to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class QuestionCategoryParams2 extends HashMap {
	final QuestionCategoryLoader owner;

	QuestionCategoryParams2(QuestionCategoryLoader loader) {
		this.owner = loader;
	}
}
