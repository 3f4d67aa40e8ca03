/*
 * Listens to HelpFragmentHome's slide animation and, when it ends, makes hiddenImage visible only
 * if the fragment is still selected, so swiping away mid-slide keeps it hidden.
 */
package com.brabelio.exam.activity.help;

import android.view.View;
import android.view.animation.Animation;

class HomeAnimationListener implements Animation.AnimationListener {

    final HelpFragmentHome home;
    HomeAnimationListener(HelpFragmentHome home) {
        this.home = home;
    }
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        if (home.selected) {
            home.hiddenImage.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
