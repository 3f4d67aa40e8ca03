/*
 * Opens QuestionActivity directly with practiceType Practice.WRONG_MOD, with no category screen
 * first, just as the favourites entry does with Practice.FAV_MOD.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;

class HomeWrongClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeWrongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity, QuestionActivity.class);
        intent.putExtra("practiceType", Practice.WRONG_MOD);
        fragment.startActivity(intent);
    }
}
