/*
 * Checks a coupon code. The constructor caches a CouponCheckHandler, submit() starts a
 * CouponCheckThread, and that thread calls requestCouponCheck, which sends coupon_code with a GET
 * and parses the reply as a Simple.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class CouponCheckTask extends BaseTask {
	CouponCheckListener listener;
	String couponCode;

	public interface CouponCheckListener extends TaskListener {

		void onUnknownMessage(String obj);
	}

	public void setListener(final CouponCheckListener listener) {
		this.listener = listener;
	}

	public CouponCheckTask(final AppContext context, final String couponCode) {
		super(context);
		this.handler = this.createHandler();
		this.couponCode = couponCode;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Returns the same handler on every call, so sendMessage from the worker reuses the one
		// built in the constructor.
		return handler == null ? (handler = new CouponCheckHandler(this)) : handler;
	}

	@Override
	public void submit() {
		new CouponCheckThread(this).start();
	}

	/**
	 * Returns null when the request or the parsing throws.
	 */
	protected Simple requestCouponCheck() {
		Simple result = null;
		try {
			final CouponCheckParams params = new CouponCheckParams(this);
			final String s = StringUtils.readString(ApiClient.getInstance()
					.getWithParams("http://portal.example/?g=android&m=order&a=check_coupon", params)).trim();
			result = (Simple) parseResponse(s, Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
