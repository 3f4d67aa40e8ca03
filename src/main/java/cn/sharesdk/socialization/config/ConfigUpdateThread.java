/*
 * Runs CommentConfig's server-config fetch, then its language fetch, in that order on one
 * background thread.
 */
package cn.sharesdk.socialization.config;

class ConfigUpdateThread extends Thread {

	final CommentConfig owner;

	ConfigUpdateThread(CommentConfig owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fetchServerConfig();
		owner.fetchLangConfig();
	}

}
