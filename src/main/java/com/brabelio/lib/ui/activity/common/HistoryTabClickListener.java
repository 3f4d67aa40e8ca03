/*
 * Switches the search screen to its history tab. The hot-keywords icon and title revert to the
 * plain icon and black text, while the history icon and title turn orange. The history list and
 * its clear button are shown and the hot-keywords panel is hidden.
 */
package com.brabelio.lib.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.library.R;

class HistoryTabClickListener implements View.OnClickListener {

	final SearchActivity activity;

	HistoryTabClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onClick(View v) {
		((ImageView) activity.findViewById(R.id.btn_search_hotkeywords_image))
				.setImageResource(R.drawable.icon_hot);
		((TextView) activity.findViewById(R.id.btn_search_hotkeywords_title))
				.setTextColor(activity.getResources().getColor(
						R.color.black_text));

		((ImageView) activity.findViewById(R.id.btn_search_history_image))
				.setImageResource(R.drawable.icon_timer_orange);
		((TextView) activity.findViewById(R.id.btn_search_history_title))
				.setTextColor(activity.getResources().getColor(R.color.orange));

		// Sets the same three layouts that HotKeywordsTabClickListener sets, each to the opposite
		// state.
		activity.historyLayout.setVisibility(View.VISIBLE);
		activity.clearHistoryLayout.setVisibility(View.VISIBLE);
		activity.hotKeywordsLayout.setVisibility(View.GONE);
	}

}
