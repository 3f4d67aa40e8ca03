/*
 * Empty parameter map for the update request; it only keeps the task.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class UpdateCheckParams extends HashMap {
	final UpdateCheckTask task;

	UpdateCheckParams(final UpdateCheckTask task) {
		this.task = task;

	}
}
