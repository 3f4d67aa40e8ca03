/*
 * Empty parameter map for the software category request, tied to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SoftCategoryParams extends HashMap {
	final SoftCategoryLoader owner;

	SoftCategoryParams(SoftCategoryLoader loader) {
		this.owner = loader;
	}
}
