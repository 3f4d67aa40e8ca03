/*
 * Base fragment that caches the application's AppContext in onCreate and offers a StringUtils
 * validity check. It also keeps a lazily created, reused loading dialog bound to the host
 * activity.
 */
package com.brabelio.lib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dialog.LoadingDialog;
import com.brabelio.lib.util.StringUtils;

public class BaseFragment extends Fragment {
    public int state = 1;
    public AppContext appContext;
    protected LoadingDialog loadingDialog;
    public Activity getHostActivity(){
        return getActivity();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getActivity() is non-null here; the cast
        // expects the Application to be an AppContext.
        appContext = (AppContext) getActivity().getApplicationContext();
    }


    public boolean isValid(String text) {
        return StringUtils.isValid(text);
    }

    /**
     * Unlike BaseActivity.showLoadingDialog, this calls show() even when the dialog is already
     * showing, and any exception from it propagates.
     */
    public void showLoadingDialog(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setTitle(title);
        loadingDialog.show();
    }


    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
