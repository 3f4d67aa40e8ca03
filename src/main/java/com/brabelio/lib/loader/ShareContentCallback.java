/*
 * Per-platform hook given to the share dialog; onShare leaves paramsToShare unchanged, so every
 * platform gets the content set in ShareTask.showShareDialog.
 */
package com.brabelio.lib.loader;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareContentCallback implements ShareContentCustomizeCallback {

    final ShareTask owner;

    ShareContentCallback(ShareTask owner) {
        this.owner = owner;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // 不按平台定制分享内容
    }
}
