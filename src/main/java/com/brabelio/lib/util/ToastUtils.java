/*
 * Provides UI helpers: short toasts, an icon toast built in code, clipboard copy, sizing a
 * ListView to fit all its rows, and opening a chat deep link. The two toast methods go through
 * runOnMainThread. It runs the work directly on the main thread and otherwise posts it to a shared
 * main-looper handler. The other helpers run on the calling thread.
 */
package com.brabelio.lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示及界面小工具. 可在非UI线程调用, 提示会转到主线程显示
 */
public class ToastUtils {

    /**
     * Static and bound to the main looper, so posts from any thread reach the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final Context context, final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // context and msg are captured when the task is posted, and the toast appears
                // whenever the main thread runs it.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示带图标的提示(白色图标, 深色背景)
     */
    public static void showToastWithImage(final Context context, final String msg, final int imageResId) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                // 12dp converted to pixels and truncated: at density 2 the padding is 24 px.
                int padding = (int) (12 * density);

                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(padding, padding, padding, padding);
                // The ARGB value 0xcc000000 is black at about 80 percent opacity.
                layout.setBackgroundColor(0xcc000000);

                ImageView imageView = new ImageView(context);
                imageView.setImageResource(imageResId);
                layout.addView(imageView);

                TextView textView = new TextView(context);
                textView.setText(msg);
                textView.setTextColor(Color.WHITE);
                // Half the padding separates the text from the icon, which is 12 px at density 2.
                textView.setPadding(padding / 2, 0, 0, 0);
                layout.addView(textView);

                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_SHORT);
                // Centers the toast on the screen instead of its default position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);
                toast.show();
            }
        });
    }

    /**
     * 复制文本到粘贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard with a plain-text clip of the given text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 按各行高度之和设置ListView的高度(用于嵌在ScrollView中的列表)
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, so that it can be measured.
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED in both directions lets each row report its natural size.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: 3 rows of 40 px with 2 px dividers give 120
        // + 2 × 2 = 124 px, and an empty list gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 打开QQ与指定号码聊天
     */
    public static void openQqChat(Context context, String qqNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber));
            // NEW_TASK lets this start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app able to handle the link, is only logged.
            Logger.error("打开QQ失败:" + e.toString());
        }
    }

    private static void runOnMainThread(Runnable r) {
        // Compares loopers to tell whether the caller is already on the main thread; if so, the
        // work runs at once instead of being queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
