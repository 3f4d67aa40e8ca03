/*
 * Request parameters carrying the loader's startTime, read when the map is built.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class UpdateLogParams extends HashMap {
	final UpdateLogLoader owner;

	UpdateLogParams(UpdateLogLoader loader) {
		this.owner = loader;
		
		put("startTime", this.owner.startTime);
	}
}
