/*
 * Empty parameter map for the sign-in request; it only keeps the task.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SignInParams extends HashMap {
	final SignInTask task;

	SignInParams(final SignInTask task) {
		this.task = task;
	}
}
