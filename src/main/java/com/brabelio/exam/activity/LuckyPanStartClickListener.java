package com.brabelio.exam.activity;

import android.view.View;

/**
 * One button both starts and stops the lucky pan.
 */
class LuckyPanStartClickListener implements View.OnClickListener {

    final LuckyPanActivity activity;

    LuckyPanStartClickListener (LuckyPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A spin starts only through the server request, so the result angle comes from the
        // server.
        if (!activity.luckyPanView.isSpinning()) {
            //如果转盘没有转，请求服务器获取角度，并开始更改位置
            activity.requestLottery();
        } else {
            // While it is already stopping, a click does nothing, so stop is not called twice.
            if (!activity.luckyPanView.isDecelerating()) {
                //转盘正在转且尚未进入停止过程，则让它停止
                activity.luckyPanView.stop();
            }

        }

    }

}
