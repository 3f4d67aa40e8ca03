/*
 * Receives the refreshed user after a coin payment on BuyCoinsActivity. While loading, a dialog
 * shows the start message. An error is logged and the dialog hidden. On success the coin balance
 * view is updated, the user is saved and the screen is closed.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.util.Logger;

class PaymentCallback implements UserInfoLoader.Listener {
    final BuyCoinsActivity activity;
    PaymentCallback(BuyCoinsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String message) {
        Logger.error("支付错误" + message);
        activity.hideLoading();
    }

    @Override
    public void onLoaded(UserInfo userInfo) {
        activity.hideLoading();
        activity.myMoneyView.setText(String.valueOf(userInfo.getCoin()));
        activity.appContext.saveUser(userInfo, true);
        // Finishing comes last, so the balance view and the saved user are updated before the
        // activity goes away.
        activity.finish();
    }
}
