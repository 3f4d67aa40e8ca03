// Stand-in for the share SDK's Platform (cn.sharesdk.framework), which cannot be had: the
// place a share goes to. Only its name is kept (the callers log it); ShareParams is the type of
// the content a customize callback is handed (the callers change none of it).
package cn.sharesdk.framework;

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
	}
}
