/*
 * Binds a list of Notice objects to list rows built from a layout the caller supplies, using the
 * view-holder pattern so a recycled row does not look up its child views again. getView fills the
 * title, subtitle, date, unread marker and icon of each row from the Notice at that position.
 * Every field is written on every call, in both branches where there is a choice, so a reused row
 * never shows values left from the row it last held. Icons go through one ImageLoader that the
 * adapter owns and uses for all rows.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    /**
     * Must hold Notice objects, because getView casts each element, and must be non-null because
     * getCount calls size on it.
     */
    private List items;
    private Context context;
    private ImageLoader imageLoader = new ImageLoader();
    private LayoutInflater inflater;
    /**
     * The layout must contain the NoticeTitle, NoticeDate, NoticeSubTitle, NoticeIcon and
     * NoticeReadFlag views, since getView casts what findViewById returns for each of them.
     */
    private int layoutId;

    public NoticeAdapter(Context context, List items, int layoutId) {
        Logger.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // 设置数据
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @SuppressLint("SimpleDateFormat")
    public View getView(int i, View v, ViewGroup viewGroup) {
        NoticeViewHolder holder;
        // A null row means there is nothing to reuse, so a new one is inflated and its child views
        // are found once; a reused row gets its holder back from its tag.
        if (v == null) {
            v = inflater.inflate(layoutId, null);

            holder = new NoticeViewHolder();
            holder.titleView = (TextView)v.findViewById(R.id.NoticeTitle);
            holder.dateView = (TextView)v.findViewById(R.id.NoticeDate);
            holder.subTitleView = (TextView)v.findViewById(R.id.NoticeSubTitle);
            holder.iconView = (ImageView)v.findViewById(R.id.NoticeIcon);
            holder.readFlagView = (ImageView)v.findViewById(R.id.NoticeReadFlag);

            v.setTag(holder);
        } else {
            holder = (NoticeViewHolder)v.getTag();
        }

        Notice info = (Notice)items.get(i);

        // The Notice is stored on the title view so code that holds the row can reach its data.
        holder.titleView.setTag(info);
        holder.titleView.setText(info.getNotice_title());
        holder.subTitleView.setText(info.getNotice_sub_title());

        String dateText = "";
        // A date of zero or less gives empty text, which also clears a date left by the row's
        // previous use.
        if (info.getNotice_date() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            // The stored date is in seconds and is multiplied to milliseconds: 86400 becomes
            // 86,400,000 ms, one day after the epoch, formatted as month and day in the device's
            // time zone.
            dateText = sdf.format(info.getNotice_date() * 1000L);
        }

        holder.dateView.setText(dateText);

        // A nonzero read value hides the unread marker and zero shows it; both cases are set
        // because the row may be recycled.
        if (info.getNotice_have_read() != 0) {
            holder.readFlagView.setVisibility(View.GONE);
        } else {
            holder.readFlagView.setVisibility(View.VISIBLE);
        }

        // With an empty icon nothing is loaded and the image is cleared, so a recycled row never keeps the previous row's image.
        if (!StringUtils.isEmpty(info.getNotice_icon())) {
            this.imageLoader.display(info.getNotice_icon(), holder.iconView);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        return v;
    }

    static class NoticeViewHolder {
        public TextView titleView;
        public TextView subTitleView;
        public TextView dateView;
        public ImageView iconView;
        public ImageView readFlagView;
    }
}
