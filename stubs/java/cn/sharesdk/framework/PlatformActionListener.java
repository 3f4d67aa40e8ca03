// Stand-in for the share SDK's PlatformActionListener (cn.sharesdk.framework), which cannot be
// had: the outcome of a share, as lib.loader.ShareActionListener implements it.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap res);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
