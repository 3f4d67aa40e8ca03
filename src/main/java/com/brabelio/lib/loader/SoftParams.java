/*
 * Empty parameter map for the software list request, tied to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SoftParams extends HashMap {
	final SoftListLoader owner;

	SoftParams(SoftListLoader loader) {
		this.owner = loader;
	}
}
