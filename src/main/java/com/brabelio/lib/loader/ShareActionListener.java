/*
 * Receives the share SDK's platform callbacks for a ShareTask dialog. Errors and cancellations are
 * only logged. A completed share posts a message to the task's recordHandler, which starts the
 * share-record upload on the Looper that handler belongs to.
 */
package com.brabelio.lib.loader;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.brabelio.lib.util.Logger;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

    final ShareTask owner;

    ShareActionListener(ShareTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.error("分享到平台" + platform + "错误...");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap res) {
        Logger.error("分享到平台" + platform + "成功...");
        // ShareRefreshHandler never reads what; it runs runOperation for every message, so the
        // value 1 does not pick a branch.
        Message msg = new Message();
        msg.what = 1;
        // Posting through the handler moves the upload start from the SDK's callback thread onto
        // the handler's thread.
        owner.recordHandler.sendMessage(msg);

    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.error("分享到平台" + platform + "退出...");
    }
}
