/*
 * Empties the search history of the owning SearchActivity when the clear button is tapped.
 */
package com.brabelio.lib.ui.activity.common;

import android.view.View;

import com.brabelio.lib.bean.SearchConditionList;

class ClearHistoryClickListener implements View.OnClickListener {

	final SearchActivity activity;

	ClearHistoryClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onClick(View v) {
		activity.searchHistory = SearchConditionList.emptyHistory();
		// The adapter is given the new list so the shown rows match the activity's field.
		activity.historyAdapter.setData(activity.searchHistory);
	}
}
