// Stand-in for part of an analytics SDK that cannot be had (obfuscated com.tencent.stat.b.e):
// the event types of the first commit's event classes in this package, each with its code
// (a(), written as "et" by d.b(JSONObject)).
package com.tencent.stat.b;

public enum e {
	PAGE_VIEW(1), SESSION_ENV(2), ERROR(3), CUSTOM(4), ADDITION(5);

	private final int code;

	e(int code) {
		this.code = code;
	}

	public int a() {
		return code;
	}
}
