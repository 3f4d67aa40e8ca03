// Stand-in for the share SDK's ShareContentCustomizeCallback (cn.sharesdk.onekeyshare), which
// cannot be had: lets the caller change the content for the platform before it is shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
