package com.tencent.stat.b;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户自定义的Key-Value事件
 * 
 */
public class a_2 extends d {
	Map a = null;

	public a_2(Context context, int sessionIndex, Map params) {
		super(context, sessionIndex);
		this.a = params;
	}

	public e a() {
		return e.ADDITION;
	}

	/**
	 * The "qq" value is written first, then each map entry as a top-level field. An entry keyed
	 * "qq" replaces it.
	 */
	public boolean a(JSONObject json) throws JSONException {
		String key = "qq";
		com.tencent.stat.a.e.a(json, key, com.tencent.stat.b_2.j());
		if (a != null && a.size() > 0) {
			for (Iterator i = a.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				json.put((String) entry.getKey(),
						(Object) entry.getValue());
			}
		}
		return true;
	}
}
