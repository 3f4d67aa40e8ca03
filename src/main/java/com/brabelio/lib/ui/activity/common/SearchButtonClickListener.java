/*
 * Click listener that SearchActivity.bindListeners attaches to the search button layout; it keeps
 * a reference to that activity.
 */
package com.brabelio.lib.ui.activity.common;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchButtonClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onClick(View v) {
	}
}
