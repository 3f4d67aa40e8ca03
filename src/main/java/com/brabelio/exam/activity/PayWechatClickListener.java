package com.brabelio.exam.activity;

import android.view.View;

/**
 * The pay_wechat text on the purchase screen: like the WeChat button, the order is created for the
 * selected product with pay type "wechat".
 */
class PayWechatClickListener implements View.OnClickListener {

    final BuyCoinsActivity activity;

    PayWechatClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment(String.valueOf(activity.selectedPrice), "wechat");
    }

}
