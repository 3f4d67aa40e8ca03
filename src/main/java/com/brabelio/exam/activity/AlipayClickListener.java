package com.brabelio.exam.activity;

import android.view.View;

/**
 * Pays for the selected item with Alipay: the order is created for the selected product and
 * carries pay type "alipay".
 */
class AlipayClickListener implements View.OnClickListener {

    final BuyCoinsActivity activity;

    AlipayClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payType = "alipay";
        activity.createOrder(String.valueOf(activity.selectedPrice));
    }

}
