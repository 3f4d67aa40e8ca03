/*
 * Handles taps on a search-history row by reading back the item that the row's adapter stored on
 * its keywords view.
 */
package com.brabelio.lib.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.library.R;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	HistoryItemClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onItemClick(AdapterView<?> parent, View selectedItemView,
			int position, long id) {
		// The cast expects the tag to be a SearchCondition, and its toString supplies the keyword
		// text put under "keyword".
		SearchCondition condition = (SearchCondition) selectedItemView
				.findViewById(R.id.search_historykeywords_keywords).getTag();
		Bundle b = new Bundle();
		b.putString("keyword", condition.toString());
	}
}
