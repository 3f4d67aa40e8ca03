package com.brabelio.exam.activity;

import com.brabelio.lib.loader.CouponCheckTask;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

/**
 * Result of the check that createOrder runs before an order: the answer is the discount for the
 * product; the order itself is then created for productId with the chosen pay type.
 */
class OrderCallback implements CouponCheckTask.CouponCheckListener {

    final BuyCoinsActivity activity;
    final String productId;

    OrderCallback (BuyCoinsActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String error) {
        activity.hideLoading();
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void onUnknownMessage(String message) {
        activity.hideLoading();
        // 优惠值
        activity.discount = StringUtils.toInt(message);
        if (activity.discount != 0) {
            activity.couponTipsView.setText("优惠" + activity.discount + "元");
        }
        activity.submitPayment(productId, activity.payType);
    }

}
