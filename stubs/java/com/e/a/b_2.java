// Stand-in for an unidentified analytics agent (obfuscated com.e.a.b_2), which cannot be had:
// SearchActivity reports b(context) in onResume and a(context) in onPause. Nothing is recorded.
package com.e.a;

import android.content.Context;

public class b_2 {
	public static void b(Context context) {
	}

	public static void a(Context context) {
	}
}
