/*
 * Stores the promoter id confirmed in the input dialog. The value goes into the activity's
 * promotionChannel field, is saved under the preference key promotion_channel and is shown in the
 * promotionCode view; dismiss and cancel do nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.PrefsHelper;

class PromoterIdInputCallback implements InputDialog.InputListener
{
    final PromoterIdClickListener owner;

    PromoterIdInputCallback(PromoterIdClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String inputValue)
    {
        owner.activity.promotionChannel = inputValue;
        // The field is set first because both the preference write and the displayed text read it
        // back.
        PrefsHelper.putString(owner.activity.appContext, "promotion_channel", owner.activity.promotionChannel);
        owner.activity.promotionCode.setText(owner.activity.promotionChannel);
    }

    @Override
    public void onDismiss()
    {
    }

    @Override
    public void onCancel()
    {

    }
}
