package com.brabelio.exam.activity;

import com.brabelio.lib.loader.CouponCheckTask;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

/**
 * Result of the coupon check that createOrder runs: the answer is the coupon's discount; the
 * checked code is kept on the activity and sent with the next order.
 */
class OrderCallback implements CouponCheckTask.CouponCheckListener {

    final BuyCoinsActivity activity;
    final String couponCode;

    OrderCallback (BuyCoinsActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String error) {
        // On error the coupon code and discount from an earlier check stay as they were.
        activity.hideLoading();
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void onUnknownMessage(String message) {
        activity.hideLoading();
        // 优惠值
        activity.discount = StringUtils.toInt(message);
        // The code is kept even when the discount comes back as 0, so it still goes with the next
        // order.
        activity.couponCode = couponCode;
        activity.couponCodeView.setText(couponCode);
        // A zero discount leaves the tips text as it was.
        if (activity.discount != 0) {
            activity.couponTipsView.setText("优惠" + activity.discount + "元");
        }
    }

}
