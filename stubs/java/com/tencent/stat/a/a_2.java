// Stand-in for part of an analytics SDK that cannot be had (obfuscated com.tencent.stat.a.a_2):
// the device environment that com.tencent.stat.b.g adds to a session event with a(json).
package com.tencent.stat.a;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	private final Context context;

	public a_2(Context context) {
		this.context = context;
	}

	public void a(JSONObject json) throws JSONException {
		json.put("os_version", Build.VERSION.RELEASE);
		json.put("model", Build.MODEL);
		json.put("package", context.getPackageName());
	}
}
