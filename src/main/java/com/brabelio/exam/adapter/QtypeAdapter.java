/*
 * Shows a list of Qtype entries in the shared common list-item layout. Each row has a 1-based
 * index, the type's name, an optional description and the type's count followed by a suffix. Rows
 * are recycled through a view holder kept in the row's tag. Only the visibility of the description
 * changes from row to row.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class QtypeAdapter extends BaseAdapter {
    /**
     * Must hold Qtype objects, since getView casts each element.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed to the common list template in the constructor; no constructor argument chooses it.
     */
    private int layoutId;

    public QtypeAdapter(Context context, List items) {
        Logger.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // 设置默认的列表模板
        this.layoutId = R.layout._common_list_item;

        // 设置数据
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View v, ViewGroup viewGroup) {
        QtypeViewHolder holder;
        if (v == null) {
            v = inflater.inflate(layoutId, null);

            holder = new QtypeViewHolder();
            holder.indexView = (ColorfulTextView)v.findViewById(R.id.text_index);
            holder.titleView = (TextView)v.findViewById(R.id.text_title);
            holder.subTitleView = (TextView)v.findViewById(R.id.text_sub_title);
            holder.arrowView = (ImageView)v.findViewById(R.id.right_arrow);
            holder.rightContentView = (TextView)v.findViewById(R.id.text_right_content);

            // These three views are made visible once, when the row is created; after that only
            // the subtitle's visibility changes per row.
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.rightContentView.setVisibility(View.VISIBLE);

            v.setTag(holder);
        } else {
            holder = (QtypeViewHolder)v.getTag();
        }

        Qtype info = (Qtype)items.get(i);

        holder.indexView.setTag(info);
        // Numbering is 1-based: position 0 shows "1", and setPosition receives the same 1-based
        // value.
        holder.indexView.setText(String.valueOf(i + 1));
        holder.indexView.setPosition(i + 1);
        holder.titleView.setText(String.valueOf(info.getName()));
        holder.subTitleView.setText(info.getDesc());
        // The count is joined with the suffix as text, so a count of 12 shows as "12题".
        holder.rightContentView.setText(String.valueOf(info.getCount() + "题"));

        // An empty description hides the subtitle; otherwise it is shown again, because a recycled
        // row may have hidden it.
        if (StringUtils.isEmpty(info.getDesc())) {
            holder.subTitleView.setVisibility(View.GONE);
        } else {
            holder.subTitleView.setVisibility(View.VISIBLE);
        }

        return v;
    }

    static class QtypeViewHolder {
        public ColorfulTextView indexView;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView arrowView;
        public TextView rightContentView;
    }
}
