/*
 * Empty request parameter map for the sign-in list, tied to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SigninParams extends HashMap {
	final SigninListLoader owner;

	SigninParams(SigninListLoader loader) {
		this.owner = loader;
	}
}
