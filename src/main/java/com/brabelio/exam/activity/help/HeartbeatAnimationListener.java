package com.brabelio.exam.activity.help;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Second half of the heartbeat: once the view has grown to 130%, it shrinks back to its own size
 * and full opacity over the same 500 ms.
 */
class HeartbeatAnimationListener implements Animation.AnimationListener {

    final View view;

    /**
     * The activity is not kept; only the view is animated.
     */
    HeartbeatAnimationListener(HelpActivity activity, View view) {
        this.view = view;
    }

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// true shares the set's interpolator, so the scale and the fade ease together.
		AnimationSet animationSet = new AnimationSet(true);
		// The scale runs from 1.3 back to 1.0 about the view's centre, so a 200 px wide view goes
		// from 260 back to 200.
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				1.3f, 1.0f, 1.3f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
				);
		animationSet.addAnimation(scaleAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(.8f, 1f);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(500);
		animationSet.setInterpolator(new AccelerateInterpolator());
		// fillAfter holds the end state, normal size and opaque, after the set finishes.
		animationSet.setFillAfter(true);
		view.startAnimation(animationSet);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
