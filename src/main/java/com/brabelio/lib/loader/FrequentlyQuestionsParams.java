/*
 * Empty parameter map for the frequent questions request, holding only its owning loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class FrequentlyQuestionsParams extends HashMap{

	final FrequentlyQuestionsLoader owner;
	
	FrequentlyQuestionsParams(FrequentlyQuestionsLoader owner){
		super();
		this.owner = owner;
	}
}
