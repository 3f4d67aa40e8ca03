/*
 * Feeds each frame of an integer animation into a circular progress button, so the button's
 * progress follows the animated value.
 */
package com.brabelio.exam.activity;

import android.animation.ValueAnimator;

import com.brabelio.lib.ui.button.progress.CircularProgressButton;

/**
 * 动画显示
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final UpdateLogActivity activity;
    final CircularProgressButton button;
    ProgressAnimatorListener(UpdateLogActivity activity,CircularProgressButton button){
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Integer values, such as one built with
        // ofInt; any other value type throws a ClassCastException here.
        Integer value = (Integer) animation.getAnimatedValue();
        button.setProgress(value);
    }
}
