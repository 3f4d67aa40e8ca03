/*
 * Takes the sign-in history loader's events for CheckInActivity: it shows loading while the
 * request runs and toasts any error. Once the history is loaded it rebuilds signInRecords from
 * each entry's add-time date and redraws the calendar.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Signin;
import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.loader.SigninListLoader;
import com.brabelio.lib.util.ToastUtils;

class CheckInListCallback implements SigninListLoader.Listener {

    final CheckInActivity activity;

    CheckInListCallback (CheckInActivity activity) {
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
    public void onLoaded(SigninList signinList) {
        activity.hideLoading();
        // The records are replaced, not appended, so an empty result leaves the list empty when
        // the calendar refreshes.
        activity.signInRecords.clear();
        for (int i = 0; i < signinList.getList().size(); i++) {
            activity.signInRecords.add(((Signin) signinList.getList().get(i)).getAddtimeDate());
        }
        activity.refreshCalendar();
    }

}
