/*
 * Shows the quick-results layout of SearchActivity while the keyword box holds any text, and hides
 * it again once the box is empty.
 */
package com.brabelio.lib.ui.activity.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Tests the whole current text, not the edited range, so typing "a" shows the layout and
		// deleting that last character hides it.
		if (s.length() > 0) {
			activity.quickLayout.setVisibility(View.VISIBLE);
		} else {
			activity.quickLayout.setVisibility(View.GONE);
		}
	}
}
