/*
 * Empty parameter map posted for the Goldenkey status request.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class GoldenkeyParams extends HashMap{

	final GoldenkeyLoader owner;
	
	GoldenkeyParams(GoldenkeyLoader owner){
		super();
		this.owner = owner;
	}
}
