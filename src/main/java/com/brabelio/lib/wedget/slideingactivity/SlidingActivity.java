package com.brabelio.lib.wedget.slideingactivity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brabelio.library.R;

/**
 * Base of the app's pages: a FragmentActivity whose pages opened through SlideIntentHelper slide in
 * from the right and slide out to the right when they finish.
 */
public class SlidingActivity extends FragmentActivity {

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition must follow the start or finish call to apply to that
        // transition.
        super.startActivity(intent);
        if (SlideIntentHelper.isSliding(intent)) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (SlideIntentHelper.isSliding(intent)) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Checks the intent this page was started with, so only pages opened through
        // SlideIntentHelper slide back out.
        if (SlideIntentHelper.isSliding(getIntent())) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
