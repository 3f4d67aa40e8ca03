/*
 * Copies a tapped auto-complete suggestion into the search box of the owning SearchActivity.
 */
package com.brabelio.lib.ui.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.bean.KeyWord;
import com.brabelio.library.R;

class AutoSearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	AutoSearchItemClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onItemClick(AdapterView<?> parent, View selectedItemView,
			int position, long id) {
		// The cast expects the adapter to have tagged this child view with a KeyWord; setText then
		// also fires the SearchTextWatcher bound to the box.
		KeyWord keyword = (KeyWord) selectedItemView
				.findViewById(R.id.search_autokeywords_keywords).getTag();
		activity.keywordEdit.setText(keyword.toString());
	}
}
