// Stand-in for part of an analytics SDK that cannot be had (obfuscated com.tencent.stat.l):
// a(context) gives the one instance, b(context) the user of this device (com.tencent.stat.a.h),
// as com.tencent.stat.b.d calls them.
package com.tencent.stat;

import android.content.Context;
import android.provider.Settings;

import com.tencent.stat.a.h;

public class l {
	private static l instance;
	private h user;

	public static synchronized l a(Context context) {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	public synchronized h b(Context context) {
		if (user == null) {
			String deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			user = new h(deviceId, null, 0);
		}
		return user;
	}
}
