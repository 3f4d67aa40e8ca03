/*
 * Steers the lucky wheel from the draw request: it targets sector 0 at start, stops with a toast
 * on error, and sets the returned sector and then stops on a result.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.LuckyGameTask;
import com.brabelio.lib.util.ToastUtils;

class LuckyPanDrawCallback implements LuckyGameTask.LuckyGameCallback {

    final LuckyPanActivity activity;

    LuckyPanDrawCallback (LuckyPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        // 抽奖过程开始
        activity.luckyPanView.setTargetSector(0);
    }

    @Override
    public void onError(String error) {
        activity.luckyPanView.stop(); // 停止
        ToastUtils.showToast(activity.appContext, error);
    }

    @Override
    public void onResult(int result) {
        // The target is set before stop, so the sector is in place when stopping begins.
        activity.luckyPanView.setTargetSector(result);
        activity.luckyPanView.stop();
    }

}
