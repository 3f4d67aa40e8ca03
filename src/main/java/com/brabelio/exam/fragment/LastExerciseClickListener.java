/*
 * Reopens the last practice session by reading the saved practice type, category id and type id
 * from preferences and passing them as extras to the question screen.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.util.PrefsHelper;

class LastExerciseClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    LastExerciseClickListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each missing preference defaults to 0, so with nothing saved the question screen gets
        // zero for all three extras.
        int practiceType = PrefsHelper.getInt(this.fragment.appContext, "last_execise_practice_type", 0);
        int cateid = PrefsHelper.getInt(this.fragment.appContext, "last_execise_cateid", 0);
        int typeid = PrefsHelper.getInt(this.fragment.appContext, "last_execise_typeid", 0);
        Intent intent = new Intent(this.fragment.appContext, QuestionActivity.class);
        intent.putExtra("cateId", cateid);
        intent.putExtra("typeId", typeid);
        intent.putExtra("practiceType", practiceType);
        this.fragment.startActivity(intent);
    }
}
