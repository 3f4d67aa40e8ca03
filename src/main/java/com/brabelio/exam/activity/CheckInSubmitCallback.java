/*
 * Handles a sign-in submission: it shows loading, toasts any error, and on success adds today's
 * date to signInRecords and redraws the calendar.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.SignInTask;
import com.brabelio.lib.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class CheckInSubmitCallback implements SignInTask.SignInListener {

    final CheckInActivity activity;

    CheckInSubmitCallback (CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoading();
    }

    @Override
    public void onError(String error) {
        activity.hideLoading();
        ToastUtils.showToast(activity.appContext, error);
    }

    @Override
    public void onSignedIn(String message) {
        activity.hideLoading();
        ToastUtils.showToastWithImage(activity.appContext, message, R.drawable.icon_toast_good_white);
        // Formats the current time as yyyy-MM-dd HH:mm:ss, then drops the time and the leading
        // zeros of month and day, so month 03 and day 05 become year-3-5.
        String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()).replaceAll("(\\d+)\\-0?(\\d+)\\-0?(\\d+).+", "$1-$2-$3");
        // Index 0 puts the new date at the head of the list.
        activity.signInRecords.add(0, date);
        activity.refreshCalendar();
    }

}
