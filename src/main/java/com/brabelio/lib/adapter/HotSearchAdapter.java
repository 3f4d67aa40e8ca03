/*
 * Reuses HistoryAdapter's row binding with the hot-keyword row layout and keyword view id; rows
 * show whatever list setData supplies.
 */
package com.brabelio.lib.adapter;

import android.content.Context;

import com.brabelio.library.R;

/**
 * 热门搜索关键字列表，每行的关键字 TextView 以 tag 保存对应的 KeyWord
 */
public class HotSearchAdapter extends HistoryAdapter {

    public HotSearchAdapter(Context context) {
        super(context, R.layout.search_hot_keywords_list_item, R.id.search_hotkeywords_keywords);
    }
}
