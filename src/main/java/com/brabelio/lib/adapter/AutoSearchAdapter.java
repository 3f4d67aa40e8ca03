/*
 * Reuses HistoryAdapter's row binding with the auto-complete row layout and keyword view id; rows
 * show whatever list setData supplies.
 */
package com.brabelio.lib.adapter;

import android.content.Context;

import com.brabelio.library.R;

/**
 * 输入时的联想关键字列表，每行的关键字 TextView 以 tag 保存对应的 KeyWord
 */
public class AutoSearchAdapter extends HistoryAdapter {

    public AutoSearchAdapter(Context context) {
        super(context, R.layout.search_auto_keywords_list_item, R.id.search_autokeywords_keywords);
    }
}
