/*
 * Starts SeachQuestionListActivity without a keyword extra. HomeSearchClickListener opens the same
 * activity only after checking that a keyword was entered.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.SeachQuestionListActivity;

class HomeSearchListClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSearchListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity, SeachQuestionListActivity.class);
        fragment.startActivity(intent);
    }
}
