/*
 * Passes each click to the fragment's refreshUserInfo and keeps no state of its own, so repeated
 * clicks trigger repeated refreshes.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class UserCenterReloadClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterReloadClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshUserInfo();
    }
}
