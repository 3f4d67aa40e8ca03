package com.brabelio.lib.wedget.toast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelio.library.R;

/**
 * A message bar across the top of the screen, built from the toast layout; the text goes into the
 * view with the given id.
 */
public class TopToast {

    private final Toast toast;

    private TopToast(Toast toast) {
        this.toast = toast;
    }

    public static TopToast make(Activity activity, String text, ToastStyle style, int textViewId) {
        // Inflated without a parent, so the Toast supplies the window the view is shown in.
        View view = LayoutInflater.from(activity).inflate(R.layout.toast, null);
        ((TextView) view.findViewById(textViewId)).setText(text);
        view.setBackgroundColor(style.backgroundColor);

        // The application context keeps the toast from holding on to the activity.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(style.duration);
        // FILL_HORIZONTAL stretches the bar across the screen width at the top.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        return new TopToast(toast);
    }

    public void show() {
        toast.show();
    }
}
