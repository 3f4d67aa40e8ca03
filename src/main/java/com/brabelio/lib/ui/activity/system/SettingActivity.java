/*
 * Binds the four rows to this activity as a single click listener and routes each click by view id
 * to one of four abstract hooks, which a concrete subclass must implement. Clicks on other views
 * do nothing.
 */
package com.brabelio.lib.ui.activity.system;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.library.R;

/**
 * 系统设置：检查更新、意见反馈、关于我们、清除缓存四行，点击后交给子类处理。
 */
public abstract class SettingActivity extends BaseActivity implements View.OnClickListener {

    protected AppContext app;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited appContext is read only after super.onCreate has run.
        app = appContext;
        context = this;
        setContentView(R.layout.setting);

        findViewById(R.id.setting_check_update).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared with if/else because resource ids from a library module's R are not constant
        // expressions and cannot be case labels.
        int id = v.getId();
        if (id == R.id.setting_check_update) {
            onCheckUpdateClick();
        } else if (id == R.id.setting_feedback) {
            onFeedbackClick();
        } else if (id == R.id.setting_about) {
            onAboutClick();
        } else if (id == R.id.setting_clear_cache) {
            onClearCacheClick();
        }
    }

    public abstract void onCheckUpdateClick();

    public abstract void onFeedbackClick();

    public abstract void onAboutClick();

    public abstract void onClearCacheClick();
}
