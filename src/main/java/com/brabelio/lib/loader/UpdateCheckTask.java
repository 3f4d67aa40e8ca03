/*
 * Checks for an app update. The constructor caches an UpdateCheckHandler and the checkOnly flag,
 * and submit() starts an UpdateCheckThread. requestUpdateCheck sends an empty parameter map with a
 * GET and parses the reply as a Simple.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class UpdateCheckTask extends BaseTask {
	UpdateCheckListener listener;
	/**
	 * Chooses the endpoint: the check_update action when true, and the other update action when
	 * false.
	 */
	private boolean checkOnly;

	public interface UpdateCheckListener extends TaskListener {

		void onUpdateChecked(String result);
	}

	public void setListener(final UpdateCheckListener listener) {
		this.listener = listener;
	}

	public UpdateCheckTask(final AppContext context, final boolean checkOnly) {
		super(context);
		this.handler = this.createHandler();
		this.checkOnly = checkOnly;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		return handler == null ? (handler = new UpdateCheckHandler(this)) : handler;
	}

	@Override
	public void submit() {
		new UpdateCheckThread(this).start();
	}

	/**
	 * Returns null when the request or the parsing throws.
	 */
	protected Simple requestUpdateCheck() {
		Simple result = null;
		try {
			final UpdateCheckParams params = new UpdateCheckParams(this);
			final String s = StringUtils.readString(ApiClient.getInstance().getWithParams(
					checkOnly
							? "http://portal.example/?g=android&m=apps&a=check_update" : "http://portal.example/?g=android&m=apps&a=muanal_update",
					params)).trim();
			result = (Simple) parseResponse(s, Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
