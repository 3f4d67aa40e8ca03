/*
 * Handles taps on the four price options of BuyCoinsActivity as a single choice. Every option
 * layout is reset to the plain background and the tapped one is highlighted. The tapped option's
 * amount text and price code are then written to the activity.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.brabelio.exam.R;

class PriceSelectClickListener implements View.OnClickListener{
    final BuyCoinsActivity activity;
    PriceSelectClickListener(BuyCoinsActivity activity){
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // Resetting all four layouts first leaves exactly one option highlighted after each tap.
        activity.price49Layout.setBackgroundColor(0xFFFFFCF8);
        activity.price99Layout.setBackgroundColor(0xFFFFFCF8);
        activity.price199Layout.setBackgroundColor(0xFFFFFCF8);
        activity.goldenKeyBuyLayout.setBackgroundColor(0xFFFFFCF8);
        v.setBackgroundColor(0xFFCDF2FF);
        // For example, tapping price_99 shows 99.9 and sets selectedPrice to 4. The golden-key
        // option copies goldenKeyPrice and defaultPrice instead. A view with none of the four ids
        // is still highlighted but leaves the amount and code unchanged.
        if(v.getId() == R.id.price_49){
            activity.payAllView.setText("49.9");
            activity.selectedPrice = 3;
        }else if(v.getId() == R.id.price_99){
            activity.payAllView.setText("99.9");
            activity.selectedPrice = 4;
        }else if(v.getId() == R.id.price_199){
            activity.payAllView.setText("199");
            activity.selectedPrice = 5;
        }else if(v.getId() == R.id.golden_key_buy){
            activity.payAllView.setText(activity.goldenKeyPrice);
            activity.selectedPrice = activity.defaultPrice;
        }
    }
}
