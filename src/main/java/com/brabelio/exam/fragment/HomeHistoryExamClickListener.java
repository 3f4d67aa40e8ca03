/*
 * Opens QuestionCategoryActivity with practiceType Practice.HISEXAM_MOD. It shares the target
 * activity with the chapter and simulation listeners, so this extra alone tells the entries apart.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.lib.bean.Practice;

class HomeHistoryExamClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeHistoryExamClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity,
                QuestionCategoryActivity.class);
        intent.putExtra("practiceType", Practice.HISEXAM_MOD);
        fragment.startActivity(intent);
    }
}
