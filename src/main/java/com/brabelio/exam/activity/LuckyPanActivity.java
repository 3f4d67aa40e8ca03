/*
 * Shows a lucky-wheel view whose clicks go to LuckyPanStartClickListener. requestLottery submits a
 * LuckyGameTask and hands its result to a LuckyPanDrawCallback that takes this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;

import com.brabelio.exam.R;
import com.brabelio.exam.view.LuckyPanView;
import com.brabelio.lib.loader.LuckyGameTask;
import com.brabelio.lib.ui.BaseActivity;

public class LuckyPanActivity extends BaseActivity {
    LuckyPanView luckyPanView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky);
        luckyPanView = (LuckyPanView)findViewById(R.id.id_luckypan);
        luckyPanView.setOnClickListener(new LuckyPanStartClickListener(this));
    }

    /**
     * Builds and submits a new LuckyGameTask on every call.
     */
    final void requestLottery() {
        LuckyGameTask luckyGameTask = new LuckyGameTask(appContext);
        luckyGameTask.setListener(new LuckyPanDrawCallback(this));
        luckyGameTask.submit();
    }
}
