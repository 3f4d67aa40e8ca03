/*
 * Reads three integers from preferences under the last_execise_* keys and passes them to
 * QuestionActivity as the cateId, practiceType and typeId extras. Any code that saves them must
 * use exactly these key strings, or every value falls back to 0.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.util.PrefsHelper;

/**
 * Resumes the last exercise using the stored practice type, category id and type id, each
 * defaulting to 0.
 */
class HomeLastExerciseClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLastExerciseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With nothing stored yet, all three extras are 0 and QuestionActivity still starts.
        int practiceType = PrefsHelper.getInt(fragment.hostActivity, "last_execise_practice_type", 0);
        int cateId = PrefsHelper.getInt(fragment.hostActivity, "last_execise_cateid", 0);
        int typeId = PrefsHelper.getInt(fragment.hostActivity, "last_execise_typeid", 0);
        Intent intent = new Intent(fragment.hostActivity, QuestionActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("practiceType", practiceType);
        intent.putExtra("typeId", typeId);
        fragment.startActivity(intent);
    }
}
