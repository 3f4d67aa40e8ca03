/*
 * Shows each element of a list by its toString in one TextView per row, and tags that view with
 * the element. The row layout and view id come from the constructor, which lets the hot and
 * auto-complete subclasses reuse the binding. setData swaps the whole list and notifies the
 * attached view.
 */
package com.brabelio.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.SearchConditionList;
import com.brabelio.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表，每行的关键字 TextView 以 tag 保存对应的条目(SearchCondition)；
 * 热门与联想关键字列表(KeyWord)以各自的行布局沿用它
 */
public class HistoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int itemLayout;
    private final int keywordViewId;
    /**
     * Starts empty, so getCount is 0 before setData is called.
     */
    private List conditions = new ArrayList();

    public HistoryAdapter(Context context) {
        this(context, R.layout.search_history_keywords_list_item, R.id.search_historykeywords_keywords);
    }

    /**
     * Package-private so only the subclasses in this package pick their own layout and keyword
     * view.
     */
    HistoryAdapter(Context context, int itemLayout, int keywordViewId) {
        inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.keywordViewId = keywordViewId;
    }

    public void setData(SearchConditionList history) {
        conditions = history.getList();
        // Makes an attached list rebind its rows from the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conditions.size();
    }

    @Override
    public Object getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
        }
        Object item = conditions.get(position);
        TextView keywordView = (TextView) convertView.findViewById(keywordViewId);
        // The row text is whatever the element's toString returns.
        keywordView.setText(item.toString());
        // The tag lets a click handler get the element back from the view without the position.
        keywordView.setTag(item);
        return convertView;
    }
}
