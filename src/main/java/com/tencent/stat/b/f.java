package com.tencent.stat.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面访问事件
 * 
 */
public class f extends d {
	Long a = null;
	String g;
	String h;

	/**
	 * The page id is captured once at construction, so e() and "pi" always match.
	 */
	public f(Context context, String referrer, int sessionIndex,
			Long duration) {
		super(context, sessionIndex);
		this.h = referrer;
		this.g = com.tencent.stat.a.e.k(context);
		this.a = duration;
	}

	public e a() {
		return e.PAGE_VIEW;
	}

	public boolean a(JSONObject json) throws JSONException {
		json.put("pi", this.g);
		com.tencent.stat.a.e.a(json, "rf", this.h);
		// "du" is left out when the duration is null.
		if (this.a != null) {
			json.put("du", (Object) this.a);
		}
		return true;
	}

	/**
	 * 返回页面id
	 */
	public String e() {
		return this.g;
	}
}
