/*
 * Base screen for the app's activities, built on SlidingActivity. It reports page resume and pause
 * to StatsAgent, hides the window title and keeps the application's AppContext. It also offers
 * shared helpers for a lazily created loading dialog, top toasts, a header title and activity
 * launches. Both launches and finish() end by calling the overridable onActivityFinished hook,
 * which does nothing here.
 */
package com.brabelio.lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dialog.LoadingDialog;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.wedget.slideingactivity.SlideIntentHelper;
import com.brabelio.lib.wedget.slideingactivity.SlidingActivity;
import com.brabelio.lib.wedget.toast.TopToast;
import com.brabelio.lib.wedget.toast.ToastStyle;
import com.brabelio.library.R;

public class BaseActivity extends SlidingActivity {
    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics are paired: each resume reported here is matched by the pause reported
        // in onPause.
        StatsAgent.onPageResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPagePause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public AppContext appContext;
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before any content is added to the window,
        // since the framework rejects it afterwards, so it comes right after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initLayout();
        // The cast assumes the Application object is an AppContext; any other application class
        // fails here with a ClassCastException.
        appContext = (AppContext) getApplicationContext();
    }

    private void initLayout() {
    }


    public void showLoading() {
        showLoadingDialog("加载中...");
    }


    /**
     * The dialog is created on first use and then reused. The title is updated on every call, but
     * show() runs only while the dialog is not already showing, and any exception from show() is
     * logged instead of thrown.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setTitle(message);
        if (!isLoading()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    public void hideLoading() {
        // Nothing happens when the dialog was never created or is already hidden, and dismiss
        // errors are only logged, so repeated calls do nothing extra.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }


    /**
     * 页面跳转，requestCode 不为 0 时等待返回值
     */
    public void launchActivity(Class activityClass, int requestCode) {
        this.launchActivity(activityClass, null, requestCode);
    }

    /**
     * 页面跳转，requestCode 不为 0 时等待返回值
     */
    public void launchActivity(Class cls, Bundle data, int requestCode) {
        Intent intent = new Intent(this, cls);

        if (data != null) {
            intent.putExtras(data);
        }

        if (requestCode == 0) {
            SlideIntentHelper.prepare(this, intent, 0);
            this.startActivity(intent);
        } else {
            SlideIntentHelper.prepare(this, intent, requestCode);
            this.startActivityForResult(intent, requestCode);
        }
        // The hook runs after every launch as well as from finish(), even though this activity
        // stays open after a launch.
        onActivityFinished();
    }

    public void showToast(String msg) {
        TopToast.make(this, msg, ToastStyle.DEFAULT,
                R.id.toast_conten).show();

    }

    @Override
    public void finish() {
        super.finish();
        onActivityFinished();
    }

    public void onActivityFinished() {

    }
    public void doBack(View view){
        onBackPressed();
    }

    public void setTitleText(String title) {
        // Layouts without an R.id.title view are tolerated; the title is then simply not shown.
        TextView textView = (TextView) findViewById(R.id.title);
        if (textView != null)
            textView.setText(title);
    }

}
