/*
 * Builds one tab of a bottom navigation bar by inflating a fixed layout into itself, then showing
 * a title and switching between two icons and two text colours. setChecked is the only thing that
 * changes the look after construction, and the constructor also calls it once at the end.
 */
package com.brabelio.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.library.R;

/**
 * 底部导航栏的一项：图标在上，文字在下；选中时换成选中图标和高亮文字。
 */
public class NaviFootBarItemView extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final Drawable normalIcon;
    private final Drawable selectedIcon;

    public NaviFootBarItemView(Context context, String title, Drawable normalIcon, Drawable selectedIcon, boolean checked) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        LayoutInflater.from(context).inflate(R.layout._navi_foot_bar_item, this, true);
        imageView = (ImageView) findViewById(R.id.main_frame_footer_image);
        textView = (TextView) findViewById(R.id.main_frame_footer_text);
        textView.setText(title);
        // This call must come after the views are looked up, because setChecked writes into
        // imageView and textView.
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        imageView.setImageDrawable(checked ? selectedIcon : normalIcon);
        textView.setTextColor(getResources().getColor(checked ? R.color.tab_text_highlight : R.color.tab_text_normal));
        // Keeps the view's selected state in step with the checked flag.
        setSelected(checked);
    }
}
