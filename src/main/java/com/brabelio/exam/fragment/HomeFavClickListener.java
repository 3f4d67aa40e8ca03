/*
 * Opens QuestionActivity with practiceType Practice.FAV_MOD and no category or type id.
 * HomeLastExerciseClickListener opens the same activity but also passes cateId and typeId.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;

class HomeFavClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFavClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity, QuestionActivity.class);
        intent.putExtra("practiceType", Practice.FAV_MOD);
        fragment.startActivity(intent);
    }
}
