/*
 * Empty parameter map posted when downloading practice answers.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class PracticeParams extends HashMap{

	final PracticeLoader owner;
	
	PracticeParams(PracticeLoader owner){
		super();
		this.owner = owner;
	}
}
