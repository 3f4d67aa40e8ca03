// Stand-in for part of an analytics SDK that cannot be had (obfuscated com.tencent.stat.a.h):
// the user of this device, as com.tencent.stat.b.d and g read it: a() user id, b() MAC address
// (may be null), c() user type.
package com.tencent.stat.a;

public class h {
	private final String userId;
	private final String mac;
	private final int userType;

	public h(String userId, String mac, int userType) {
		this.userId = userId;
		this.mac = mac;
		this.userType = userType;
	}

	public String a() {
		return userId;
	}

	public String b() {
		return mac;
	}

	public int c() {
		return userType;
	}
}
