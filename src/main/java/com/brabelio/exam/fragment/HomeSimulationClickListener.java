/*
 * Opens QuestionCategoryActivity with practiceType Practice.SIMULATION_MOD. The simulation entry
 * reaches the same category screen as the chapter and exam-history entries and is told apart only
 * by this extra.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.lib.bean.Practice;

class HomeSimulationClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSimulationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity,
                QuestionCategoryActivity.class);
        intent.putExtra("practiceType", Practice.SIMULATION_MOD);
        fragment.startActivity(intent);
    }
}
