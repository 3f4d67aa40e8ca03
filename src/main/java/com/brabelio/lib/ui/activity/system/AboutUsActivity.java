/*
 * Fills in the about screen from package data: the application label and the installed version
 * name.
 */
package com.brabelio.lib.ui.activity.system;

import android.os.Bundle;
import android.widget.TextView;

import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.library.R;

/**
 * 关于我们：显示应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // If the package info cannot be read, getVersionName returns an empty string and the line
        // shows only the prefix.
        setTitleText("关于我们");
        ((TextView) findViewById(R.id.app_name)).setText(AppUtils.getAppName(this));
        ((TextView) findViewById(R.id.version_name)).setText("版本 " + AppUtils.getVersionName(this));
    }
}
