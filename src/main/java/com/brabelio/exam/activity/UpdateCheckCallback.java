/*
 * Handles the result of the update check on the settings screen. The result string is split on a
 * pipe into a download address and an optional message, and both are stored on SettingActivity.
 * When an address is present, a ConfirmPopup asks the user. Its first button is handled by
 * UpgradeConfirmCallback, which reads apkUrl back from the activity.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.loader.UpdateCheckTask;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class UpdateCheckCallback implements UpdateCheckTask.UpdateCheckListener {
    final SettingActivity activity;
    UpdateCheckCallback(SettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtils.showToast(activity.context, message);
    }

    @Override
    public void onUpdateChecked(String result) {
        Logger.error("apkUrl = " + result);
        activity.hideLoading();

        // An empty result means no new version, and only a toast is shown.
        if(StringUtils.isEmpty(result)){
            ToastUtils.showToast(activity.context, "未发现新版本.");
            return;
        }

        // The pipe is escaped because split takes a regular expression; for example "A|B" gives
        // apkUrl A and message B.
        String infoStrings[] = result.split("\\|");

        // split drops trailing empty strings, so a result made only of pipes, such as "|", gives
        // length 0.
        if(infoStrings.length == 0){
            Logger.error("自动升级失效了..." + result);
            return;
        }
        if(infoStrings.length == 1){
            // With a single part the message is not assigned, so any updateMessage left from an
            // earlier check stays in place.
            activity.apkUrl = infoStrings[0];
        }else{
            activity.apkUrl = infoStrings[0];
            activity.updateMessage = infoStrings[1];
        }

        // A result such as "|B" has an empty first part, so the method returns without showing the
        // popup.
        if(StringUtils.isEmpty(activity.apkUrl)){
            return;
        }

        if(StringUtils.isEmpty(activity.updateMessage)){
            activity.updateMessage = "有亲版本啦亲,您可以选择升级获取更多功能,但如果您觉得现在功能已经很满足了,那就不用升级哟~~~";
        }

        ConfirmPopup dialog = new ConfirmPopup(activity);
        dialog.setFirstButtonText("果断升级");
        dialog.setSecondButtonText("取消升级");
        dialog.setMessage(activity.updateMessage);
        dialog.setListener(new UpgradeConfirmCallback(this));
        dialog.show(activity);
    }
}
