package com.brabelio.exam.activity;

import android.view.View;

/**
 * Pays for the selected item with WeChat: the order is created for the selected product and
 * carries pay type "wechat".
 */
class WechatPayClickListener implements View.OnClickListener {

    final BuyCoinsActivity activity;

    WechatPayClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payType = "wechat";
        activity.createOrder(String.valueOf(activity.selectedPrice));
    }

}
