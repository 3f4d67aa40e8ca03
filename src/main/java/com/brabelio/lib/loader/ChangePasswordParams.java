/*
 * Request parameters for a password reset, copying the task's userName and newPassword into the
 * username and newpassword keys.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class ChangePasswordParams extends HashMap {
	final PasswordResetTask task;

	ChangePasswordParams(final PasswordResetTask task) {
		this.task = task;
		put("username", task.userName);
		put("newpassword", task.newPassword);
	}
}
