// Stand-in for part of an analytics SDK that cannot be had (obfuscated com.tencent.stat.b_2),
// as the event classes in com.tencent.stat.b call it: b(context) the app's key at the analytics
// service (the package name stands in), j() the user's QQ number (none is known: null).
package com.tencent.stat;

import android.content.Context;

public class b_2 {
	public static String b(Context context) {
		return context.getPackageName();
	}

	public static String j() {
		return null;
	}
}
