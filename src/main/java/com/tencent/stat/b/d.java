package com.tencent.stat.b;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.a.h;
import com.tencent.stat.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件
 * 
 */
public abstract class d {
	protected String b;
	protected Context f;
	protected h e_3 = null;
	protected int d;
	protected long c;

	d(Context context, int sessionIndex) {
		this.f = context;
		this.b = com.tencent.stat.b_2.b(context);
		// The timestamp is in seconds and is taken when the event is created, not when it is
		// encoded.
		this.c = System.currentTimeMillis() / 1000;
		this.d = sessionIndex;
		this.e_3 = l.a(context).b(context);
	}

	public long b() {
		return this.c;
	}

	/**
	 * Common fields are written before the subclass fields, so a subclass using the same key
	 * overwrites them. A JSONException returns false.
	 */
	public boolean b(JSONObject json) {
		try {
			com.tencent.stat.a.e.a(json, "ky", this.b);
			json.put("et", a().a());
			json.put("ui", this.e_3.a());
			com.tencent.stat.a.e.a(json, "mc", this.e_3.b());
			json.put("si", this.d);
			json.put("ts", this.c);
			return a(json);
		} catch (JSONException e) {
			Log.e("Event", "Failed to encode", e);
			return false;
		}
	}

	public Context c() {
		return this.f;
	}

	public abstract e a();

	public abstract boolean a(JSONObject json) throws JSONException;

	/**
	 * The result of b is ignored, so a failed encode returns whatever fields were written before
	 * the error.
	 */
	public String d() {
		JSONObject json = new JSONObject();
		b(json);
		return json.toString();
	}
}
