/*
 * Receives refreshed user info after a purchase and saves it through the fragment's appContext. It
 * then updates the user-center grid: the first title shows the coin count, and the golden-key view
 * is shown only for vip level 6. Errors are only logged, and the start callback does nothing.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.util.Logger;

class PurchaseResultListener implements UserInfoLoader.Listener {
    final UserCenterFragment fragment;

    PurchaseResultListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String message) {
    }


    @Override
    public void onError(String message) {
        Logger.error("支付错误" + message);
    }

    @Override
    public void onLoaded(UserInfo userInfo) {
        // Nothing is saved unless a user is already logged in and the loader returned data, so a
        // result that arrives after logout is dropped.
        if (fragment.appContext.getUserInfo() != null && userInfo != null) {
            fragment.appContext.saveUser(userInfo, true);
            if (fragment.appContext != null && fragment.appContext.getUserInfo() != null) {
                fragment.gridTitles[0] = fragment.appContext.getUserInfo().getCoin() + "金币";
                fragment.gridAdapter.notifyDataSetChanged();
            }
            if (fragment.appContext.getUserInfo() != null && fragment.appContext.getUserInfo().getVip_level() == 6) {
                fragment.goldenKeyView.setVisibility(View.VISIBLE);
            } else {
                fragment.goldenKeyView.setVisibility(View.GONE);
            }
        }
    }
}
