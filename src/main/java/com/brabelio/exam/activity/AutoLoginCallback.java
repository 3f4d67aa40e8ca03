/*
 * Reports the automatic login during app start to the AppStart screen. Whatever the outcome, it
 * marks the login step as checked and then asks AppStart to move on. On success the returned user
 * is saved, and on error the cached user is cleared.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserIdLoginTask;
import com.brabelio.lib.util.ToastUtils;

class AutoLoginCallback implements UserIdLoginTask.UserIdLoginListener{
    final AppStart start;

    AutoLoginCallback(AppStart start){
        this.start = start;
    }

    @Override
    public void onStart(String message) {
        start.setStatusText("正在自动登陆");
    }

    @Override
    public void onError(String message) {
        start.setStatusText("自动登陆失败(" + message + ")");
        // Clears the cached user so that no stored user is left behind after a failed automatic
        // login.
        start.context.clearUserCache();
        // The flag is set on failure too, before openNextWhenLoaded is called, so that call sees
        // the login step as done either way.
        start.loginChecked = true;
        start.openNextWhenLoaded();
    }

    @Override
    public void onIdLoginResult(UserInfo result) {
        start.setStatusText("自动登陆成功");
        // A level of exactly 6 gets the golden-key welcome. A level of -6 has absolute value 6, so
        // it falls to the second branch and gets the warning icon. Any other level, such as 3,
        // gets a plain toast with the user id.
        if(result.getVip_level() == 6){
            ToastUtils.showToastWithImage(start.context, "欢迎您,尊贵的用户.",R.drawable.icon_golden_key);
        }else if(Math.abs(result.getVip_level()) == 6){
            ToastUtils.showToastWithImage(start.context, "金钥匙失效(用户手机不匹配)",R.drawable.icon_toast_warning_white);
        }else{
            ToastUtils.showToast(start.context, "自动登录成功,用户ID:"+result.getId());
        }
        start.context.saveUser(result, true);
        start.loginChecked = true;
        start.openNextWhenLoaded();
    }

}
