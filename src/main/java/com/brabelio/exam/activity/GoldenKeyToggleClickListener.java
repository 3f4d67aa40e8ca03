/*
 * Chooses the unbind or bind popup on click, using the unbind button's own label as the binding
 * state: text containing 解除 (release) means the key is currently bound.
 */
package com.brabelio.exam.activity;

import android.view.View;

class GoldenKeyToggleClickListener implements View.OnClickListener {

    final GoldenKeyActivity activity;

    GoldenKeyToggleClickListener (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 根据是否已经绑定进行对应弹出层展示
        if (activity.unbindButton.getText().toString().contains("解除")) {
            activity.showUnbindDialog();
        } else {
            activity.showBindDialog();
        }
    }

}
