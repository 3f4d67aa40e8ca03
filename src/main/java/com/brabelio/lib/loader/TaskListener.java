/*
 * Callbacks shared by every task for start and error messages, each of which receives the message
 * text.
 */
package com.brabelio.lib.loader;

public interface TaskListener {
	void onStart(String msg);

	void onError(String msg);
}
