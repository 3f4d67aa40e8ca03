package com.brabelio.lib.wedget.toast;

import android.widget.Toast;

/**
 * How long a TopToast stays and the colour of its bar.
 */
public class ToastStyle {

    /** 短时间显示的深色提示条 */
    public static final ToastStyle DEFAULT = new ToastStyle(Toast.LENGTH_SHORT, 0xE0333333);

    /**
     * Package-private so TopToast reads them directly; duration is a Toast length constant.
     */
    final int duration;
    final int backgroundColor;

    public ToastStyle(int duration, int backgroundColor) {
        this.duration = duration;
        this.backgroundColor = backgroundColor;
    }
}
