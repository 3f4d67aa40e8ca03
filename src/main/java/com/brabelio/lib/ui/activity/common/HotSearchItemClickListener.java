/*
 * Holds the owning SearchActivity for item clicks on the hot-search list;
 * SearchActivity.initHotSearch attaches it.
 */
package com.brabelio.lib.ui.activity.common;

import android.view.View;
import android.widget.AdapterView;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	HotSearchItemClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onItemClick(AdapterView<?> parent, View selectedItemView,
			int position, long id) {
	}

}
