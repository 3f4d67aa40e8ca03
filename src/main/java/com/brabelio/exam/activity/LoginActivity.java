/*
 * Hosts LoginFragment and closes once a user is logged in. The fragment is added only on first
 * creation and reports back through the LoginListener methods, where onLogin finishes the
 * activity. onResume also finishes it whenever appContext already holds a user.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brabelio.exam.R;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment loginFragment = LoginFragment.newInstance();
            // Added only on first creation; after a configuration change the restored fragment
            // is reused.
            transaction.add(R.id.login, loginFragment);
            transaction.commit();
        }
    }

    @Override
    public void onLogin(UserInfo user) {
        // The user argument is not used; only onResume reads the logged-in state from appContext.
        this.finish();
    }

    /**
     * Cancelling does nothing, so the login screen stays open.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("LoginFragment onResume");
        // Closes the screen as well when it is resumed with a user already logged in.
        if (appContext.getUserInfo() != null) {
            this.finish();
        }
    }
}
