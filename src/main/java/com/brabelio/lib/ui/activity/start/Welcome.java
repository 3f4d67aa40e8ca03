/*
 * onCreate hides the title bar before setting the layout, keeps the application object, binds the
 * status and progress text views and shows the start picture. It then calls onLoadFinished
 * directly, so the subclass hook runs inside onCreate with every view ready. Because the base
 * getPicName returns null, no picture is loaded and the layout's own image stays.
 */
package com.brabelio.lib.ui.activity.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.Logger;
import com.brabelio.library.R;

import java.io.File;

/**
 * 启动页：显示启动图片（files 目录下 getPicName() 给出的文件，存在时）、状态文字和进度信息，
 * 页面准备好后调用 onLoadFinished()，由子类开始加载数据并决定何时离开。
 */
public class Welcome extends Activity {

    protected AppContext app;
    public AppContext context;

    private TextView statusView;
    private TextView processInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; called after it, it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast requires the application class to be AppContext; otherwise it throws
        // ClassCastException.
        app = (AppContext) getApplicationContext();
        context = app;

        setContentView(R.layout.welcome);
        statusView = (TextView) findViewById(R.id.status_msg);
        processInfoView = (TextView) findViewById(R.id.welcome_process_info);
        showStartPic((ImageView) findViewById(R.id.welcome_main_pic));

        onLoadFinished();
    }

    private void showStartPic(ImageView picView) {
        String picName = getPicName();
        if (picName == null) {
            return;
        }
        File picFile = new File(getFilesDir(), picName);
        // A file that exists but fails to decode leaves the layout's image unchanged; a missing
        // file is only logged.
        if (picFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath());
            if (bitmap != null) {
                picView.setImageBitmap(bitmap);
            }
        } else {
            Logger.debug("启动图片不存在:" + picFile.getAbsolutePath());
        }
    }

    /**
     * 启动图片在 files 目录下的文件名
     */
    protected String getPicName() {
        return null;
    }

    /**
     * 启动页显示完成后调用
     */
    protected void onLoadFinished() {
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    public void setProcessInfo(String text) {
        processInfoView.setText(text);
    }
}
