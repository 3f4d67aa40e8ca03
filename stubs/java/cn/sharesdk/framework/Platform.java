// Stand-in for the share SDK's Platform (cn.sharesdk.framework), which cannot be had: the
// place a share goes to. Only its name is kept (the callers log it); ShareParams carries the
// content of one share.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class ShareParams {
		private final HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = params;
		}

		@Override
		public String toString() {
			return params.toString();
		}
	}
}
