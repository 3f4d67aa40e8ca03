/*
 * Shows UpdateLog entries as list rows, each one TextView holding the log text followed by its
 * creation time in light grey, both rendered from one HTML string. Rows are recycled through a
 * view holder kept in the row's tag.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.UpdateLog;
import com.brabelio.lib.util.Logger;

import java.util.List;

public class UpdateLogAdapter extends BaseAdapter {
    /**
     * Must hold UpdateLog objects, since getView casts each element.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;

    public UpdateLogAdapter(Context context, List items) {
        Logger.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // 设置默认的列表模板
        this.layoutId = R.layout.update_log_item;

        // 设置数据
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        UpdateLogViewHolder holder;
        if (v == null) {
            v = inflater.inflate(layoutId, null);

            holder = new UpdateLogViewHolder();
            holder.contentView = (TextView)v.findViewById(R.id.log_content);
            holder.dateView = (TextView)v.findViewById(R.id.log_datatime);

            v.setTag(holder);
        } else {
            holder = (UpdateLogViewHolder)v.getTag();
        }

        UpdateLog info = (UpdateLog)items.get(i);

        holder.contentView.setTag(info);
        // The time is added straight after the log text with no separator, so log "Fixed" and time
        // "T" render as "FixedT", with "T" in grey.
        holder.contentView.setText(Html.fromHtml(info.getLog() + "<font color='#cccccc'>" + info.getCreatedAt() + "</font>"));

        return v;
    }

    static class UpdateLogViewHolder {
        public TextView contentView;
        public TextView dateView;
    }
}
