/*
 * Builds user-center menu rows from two arrays read side by side: row i shows titles[i], rendered
 * from HTML, next to the icon resource iconResIds[i]. Rows are recycled through a view holder kept
 * in the row's tag.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.Logger;

public class UserCenterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read at the same index as titles, so it needs at least as many entries as titles has rows.
     */
    private int [] iconResIds;
    private String[] titles;
    private LayoutInflater inflater;
    private int layoutId;

    public UserCenterAdapter(Context context, String[] titles, int [] iconResIds) {
        Logger.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout._user_center_item;

        this.titles = titles;
        this.iconResIds = iconResIds;
    }

    public int getCount() {
        // A null titles array gives an empty list instead of failing.
        return this.titles == null ? 0 : this.titles.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View v, ViewGroup viewGroup) {
        UserCenterViewHolder holder;

        if (v == null) {
            v = inflater.inflate(layoutId, null);

            holder = new UserCenterViewHolder();
            holder.textView = (TextView)v.findViewById(R.id.text);
            holder.iconView = (ImageView)v.findViewById(R.id.image);

            v.setTag(holder);
        } else {
            holder = (UserCenterViewHolder)v.getTag();
        }

        // The title is parsed as HTML, so markup in it, such as line breaks or font tags, is shown
        // as styling.
        holder.textView.setText(Html.fromHtml(titles[i]));
        holder.iconView.setImageResource(iconResIds[i]);

        return v;
    }

    static class UserCenterViewHolder {
        public TextView textView;
        public ImageView iconView;
    }
}
