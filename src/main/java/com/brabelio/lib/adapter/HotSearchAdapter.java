package com.brabelio.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.KeyWord;
import com.brabelio.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索关键字列表，每行的关键字 TextView 以 tag 保存对应的 KeyWord
 */
public class HotSearchAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List keywords = new ArrayList();

    public HotSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_hot_keywords_list_item, parent, false);
        }
        KeyWord keyword = (KeyWord) keywords.get(position);
        TextView keywordView = (TextView) convertView.findViewById(R.id.search_hotkeywords_keywords);
        keywordView.setText(keyword.toString());
        keywordView.setTag(keyword);
        return convertView;
    }
}
