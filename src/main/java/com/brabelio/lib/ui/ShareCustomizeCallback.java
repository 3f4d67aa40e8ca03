/*
 * Share-content callback that BaseActivityWithShare.showShare attaches to its OnekeyShare; onShare
 * leaves each platform's ShareParams unchanged, and the activity is only stored.
 */
package com.brabelio.lib.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    ShareCustomizeCallback(BaseActivityWithShare activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams shareParams)
    {
    }

    final BaseActivityWithShare activity;
}
