/*
 * Animator listener that removes its key from the picker's pendingAnimations when the animation
 * ends, so the entry is dropped once that animation has finished.
 */
package com.brabelio.lib.mydatepicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PickerAnimEndRemover extends AnimatorListenerAdapter {
    PickerAnimEndRemover(PickerView picker, String key)
    {
        this.picker = picker;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        picker.pendingAnimations.remove(key);
    }

    final String key;
    final PickerView picker;
}
