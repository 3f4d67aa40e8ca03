/*
 * Click handler for the help screen's entry view: it starts MainActivity from the held
 * HelpActivity, then finishes that activity so Back does not return to the guide.
 */
package com.brabelio.exam.activity.help;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.MainActivity;

/**
 * 点击，进入主界面
 *
 */
class EntryClickListener implements View.OnClickListener {

    final HelpActivity activity;

    EntryClickListener(HelpActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}

}
