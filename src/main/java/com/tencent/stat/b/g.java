package com.tencent.stat.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class g extends d {
	private JSONObject g = null;
	private com.tencent.stat.a.a_2 a;

	public g(Context context, int sessionIndex,
			JSONObject configuration) {
		super(context, sessionIndex);
		this.a = new com.tencent.stat.a.a_2(context);
		this.g = configuration;
	}

	public e a() {
		return e.SESSION_ENV;
	}

	/**
	 * "cfg" is added only when a configuration was given. The same object is then passed on to a.
	 */
	public boolean a(JSONObject json) throws JSONException {
		json.put("ut", this.e_3.c());
		if (this.g != null) {
			json.put("cfg", this.g);
		}
		this.a.a(json);
		return true;
	}
}
