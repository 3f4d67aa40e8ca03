/*
 * Animator listener that, on animation end, passes the key it was built with to the picker's
 * animationListener via onAnimationFinished, and does nothing when that listener is null.
 */
package com.brabelio.lib.mydatepicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PickerAnimEndListener extends AnimatorListenerAdapter {
    PickerAnimEndListener(PickerView picker, String key)
    {
        this.picker = picker;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        if (picker.animationListener != null)
            picker.animationListener.onAnimationFinished(key);
    }

    final String key;
    final PickerView picker;
}
