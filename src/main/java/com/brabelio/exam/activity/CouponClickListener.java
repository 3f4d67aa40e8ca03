package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.StringUtils;

/**
 * Asks for a coupon code; the code is kept on the activity and sent with the next order.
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
        // 空输入表示不使用优惠码
        activity.couponCode = StringUtils.isEmpty(text) ? null : text.trim();
        activity.couponCodeView.setText(activity.couponCode == null ? "" : activity.couponCode);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }

}
