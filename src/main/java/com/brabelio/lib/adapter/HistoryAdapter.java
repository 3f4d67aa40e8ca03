package com.brabelio.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.bean.SearchConditionList;
import com.brabelio.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表，每行的关键字 TextView 以 tag 保存对应的 SearchCondition
 */
public class HistoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List conditions = new ArrayList();

    public HistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(SearchConditionList history) {
        conditions = history.getList();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_keywords_list_item, parent, false);
        }
        SearchCondition condition = (SearchCondition) conditions.get(position);
        TextView keywordView = (TextView) convertView.findViewById(R.id.search_historykeywords_keywords);
        keywordView.setText(condition.toString());
        keywordView.setTag(condition);
        return convertView;
    }
}
