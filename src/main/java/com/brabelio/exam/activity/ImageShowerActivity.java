/*
 * Displays one image full screen in a zoomable SubsamplingScaleImageView. onCreate reads the
 * "image_path" extra and loads it as a bitmap, finishing with a warning toast when the path is
 * empty or no bitmap comes back. A click on the image goes to ImageShowerCloseClickListener.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabelio.exam.R;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

/**
 * 图片显示Activity
 * 
 */
public class ImageShowerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshower);
        String imagePath = getIntent().getStringExtra("image_path");
        if (StringUtils.isEmpty(imagePath)) {
            // The application context is used for the toast because this activity finishes right
            // after showing it.
            ToastUtils.showToastWithImage(getApplicationContext(), "参数错误", R.drawable.icon_toast_warning_white);
            this.finish();
        } else {
            SubsamplingScaleImageView mainImageView = (SubsamplingScaleImageView)findViewById(R.id.main_image);
            // The whole image is decoded into memory here before it is handed to the view as a
            // bitmap source.
            Bitmap bitmap = ResourceUtil.loadBitmap(imagePath);
            if (bitmap == null) {
                ToastUtils.showToastWithImage(getApplicationContext(), "图片丢失", R.drawable.icon_toast_warning_white);
                this.finish();
            } else {
                mainImageView.setImage(ImageSource.bitmap(bitmap));
                mainImageView.setOnClickListener(new ImageShowerCloseClickListener(this));
            }

        }
    }
}
