/*
 * Lets the user enter a promoter id once on the advanced settings screen. If promotionChannel
 * already holds a value, a toast says it is in effect. Otherwise an input dialog opens, and
 * PromoterIdInputCallback handles its confirmation.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class PromoterIdClickListener implements View.OnClickListener {
    final AdvanceSettingActivity activity;

    PromoterIdClickListener(AdvanceSettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Returning early keeps a stored id from being replaced through this dialog.
        if(!StringUtils.isEmpty(activity.promotionChannel)){
            ToastUtils.showToast(activity.appContext,"已生效");
            return;
        }

        InputDialog dialog = InputDialog.create(activity);
        dialog.setTitle("请输入推广人ID");
        dialog.setHelp("输入后无法更改,请仔细核对并输入.");
        // The callback receives this listener and reaches the activity through its activity field.
        dialog.setListener(new PromoterIdInputCallback(this));
        dialog.show();

    }
}
