/*
 * If the package com.tencent.mm is installed, launches it, copies the current user's weixin code
 * to the clipboard and repeats the code in a toast. Otherwise a toast asks whether that app is
 * installed.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.ToastUtils;

class WeixinCopyClickListener implements View.OnClickListener {
    final WexinGuardActivity activity;

    WeixinCopyClickListener(WexinGuardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The install check guards the launch, so launchApp is only reached for an installed
        // package.
        if(AppUtils.isAppInstalled(activity.appContext, "com.tencent.mm")){
            AppUtils.launchApp(activity, "com.tencent.mm");
            ToastUtils.copyToClipboard(activity.appContext, activity.appContext.getUserInfo().getWeixin_code());
            ToastUtils.showToast(activity.appContext, "已复制" + activity.appContext.getUserInfo().getWeixin_code() + "到粘贴板.");
        }else{
            ToastUtils.showToast(activity.appContext, "您是不是没有安装微信?");
        }
    }
}
