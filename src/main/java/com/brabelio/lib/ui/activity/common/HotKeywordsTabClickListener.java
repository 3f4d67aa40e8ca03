/*
 * Switches the search screen to its hot-keywords tab, the mirror of HistoryTabClickListener. The
 * hot-keywords icon and title turn orange, and the history icon and title go back to the plain
 * icon and black text. The history list and clear button are hidden and the hot-keywords panel is
 * shown.
 */
package com.brabelio.lib.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.library.R;

class HotKeywordsTabClickListener implements View.OnClickListener {

	final SearchActivity activity;

	HotKeywordsTabClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	public void onClick(View v) {
		((ImageView) activity.findViewById(R.id.btn_search_hotkeywords_image))
				.setImageResource(R.drawable.icon_hot_orange);
		((TextView) activity.findViewById(R.id.btn_search_hotkeywords_title))
				.setTextColor(activity.getResources().getColor(R.color.orange));

		((ImageView) activity.findViewById(R.id.btn_search_history_image))
				.setImageResource(R.drawable.icon_timer);
		((TextView) activity.findViewById(R.id.btn_search_history_title))
				.setTextColor(activity.getResources().getColor(
						R.color.black_text));

		activity.historyLayout.setVisibility(View.GONE);
		activity.clearHistoryLayout.setVisibility(View.GONE);
		activity.hotKeywordsLayout.setVisibility(View.VISIBLE);
		// Runs last, after the panel is visible, so the activity hook sees the final layout state.
		activity.onHotKeywordsShown();
	}
}
