/*
 * Empty parameter map for the config request; it only keeps a reference to its ConfigLoader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class ConfigParams extends HashMap{

	final ConfigLoader owner;
	
	ConfigParams(ConfigLoader owner){
		this.owner = owner;
	}
}
