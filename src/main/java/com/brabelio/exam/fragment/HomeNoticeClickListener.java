/*
 * Starts NoticeListActivity from the home fragment's host activity with no extras, so every click
 * opens the notice list the same way.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.NoticeListActivity;

class HomeNoticeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeNoticeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity,
                NoticeListActivity.class);
        fragment.startActivity(intent);
    }
}
