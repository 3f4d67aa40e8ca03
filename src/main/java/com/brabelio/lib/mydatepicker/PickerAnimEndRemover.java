package com.brabelio.lib.mydatepicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When an animation ends, removes that animation's entry from pendingAnimations by its key.
 */
class PickerAnimEndRemover extends AnimatorListenerAdapter {
    PickerAnimEndRemover(PickerView paramv, String paramString)
    {
        picker = paramv;
        key = paramString;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        picker.pendingAnimations.remove(key);
    }

    final String key;
    final PickerView picker;
}
