package com.brabelio.exam.fragment;

import android.view.View;

/**
 * Logs the user out first, then notifies the optional login listener, which may be null.
 */
class UserCenterRefreshClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterRefreshClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.appContext.logout();
        if (fragment.loginListener != null) {
            fragment.loginListener.onCancel();
        }
    }
}
