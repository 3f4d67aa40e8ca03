package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;

/**
 * Asks for a coupon code and has it checked by the server (createOrder); OrderCallback keeps the
 * code for the next order when the check passes.
 */
class CouponClickListener implements View.OnClickListener, InputDialog.InputListener {

    final BuyCoinsActivity activity;

    CouponClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = InputDialog.create(activity);
        dialog.setTitle("请输入优惠码");
        dialog.setHelp("下单时使用此优惠码.");
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onConfirm(String text) {
        // The code is trimmed so spaces around typed or pasted text are not sent; OrderCallback
        // keeps this trimmed form once the check passes.
        activity.createOrder(text.trim());
    }

    /**
     * Cancelling or dismissing leaves any coupon checked earlier in place.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }

}
