// Stand-in for part of an analytics SDK that cannot be had (obfuscated com.tencent.stat.a.e),
// as the event classes in com.tencent.stat.b call it: a(json, key, value) puts a value that is
// set, k(context) the id of the page (the context's class name).
package com.tencent.stat.a;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class e {
	public static void a(JSONObject json, String key, String value) throws JSONException {
		if (value != null && value.length() > 0) {
			json.put(key, value);
		}
	}

	public static String k(Context context) {
		return context.getClass().getName();
	}
}
