package com.brabelio.exam.fragment;

import android.view.View;

/**
 * Reloads the host data first, then notifies the optional login listener, which may be null.
 */
class UserCenterRefreshClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterRefreshClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hostActivity.reloadData();
        if (fragment.loginListener != null) {
            fragment.loginListener.onRefresh();
        }
    }
}
