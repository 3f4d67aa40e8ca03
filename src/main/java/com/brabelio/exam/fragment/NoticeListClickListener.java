/*
 * Click handler on the home fragment that opens the notice list screen with no extras, building
 * the intent from the fragment's application context.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.NoticeListActivity;

class NoticeListClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    NoticeListClickListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(this.fragment.appContext, NoticeListActivity.class);
        this.fragment.startActivity(it);
    }
}
