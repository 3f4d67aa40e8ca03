/*
 * Opens QuestionTypeActivity rather than the category screen, with practiceType
 * Practice.SPECIAL_MOD. This is the only home entry here that starts from the question-type list.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionTypeActivity;
import com.brabelio.lib.bean.Practice;

class HomeSpecialClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSpecialClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity,
                QuestionTypeActivity.class);
        intent.putExtra("practiceType", Practice.SPECIAL_MOD);
        fragment.startActivity(intent);
    }
}
