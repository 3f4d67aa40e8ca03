package com.brabelio.exam.activity;

import android.view.View;

/**
 * Pays for the selected item with WeChat: the order is created for the selected product (the
 * price option's product id) with pay type "wechat" and the coupon checked before, if any.
 */
class WechatPayClickListener implements View.OnClickListener {

    final BuyCoinsActivity activity;

    WechatPayClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedPrice is turned into text with String.valueOf before it goes to submitPayment
        // with the pay type "wechat".
        activity.submitPayment(String.valueOf(activity.selectedPrice), "wechat");
    }

}
