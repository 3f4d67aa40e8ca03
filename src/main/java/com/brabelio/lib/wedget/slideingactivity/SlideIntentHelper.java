package com.brabelio.lib.wedget.slideingactivity;

import android.app.Activity;
import android.content.Intent;

/**
 * Marks an intent so that the page it opens slides in from the right, and slides back out to the
 * right when it finishes (see SlidingActivity).
 */
public class SlideIntentHelper {

    /**
     * Boolean extra that SlidingActivity reads for both the opening and the closing animation.
     */
    public static final String EXTRA_SLIDE = "slide_intent";

    public static void prepare(Activity from, Intent intent, int requestCode) {
        intent.putExtra(EXTRA_SLIDE, true);
    }

    /**
     * A null intent or one without the extra counts as not sliding.
     */
    static boolean isSliding(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_SLIDE, false);
    }
}
