/*
 * Scroll listener for a PinnedSectionListView. Each event goes first to the list's optional
 * delegate, then the scroll position decides whether a section header is pinned at the top.
 */
package com.brabelio.exam.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener {

	final PinnedSectionListView listView;

	PinnedScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if (listView.delegateScrollListener != null) {
			listView.delegateScrollListener.onScrollStateChanged(view,
					scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (listView.delegateScrollListener != null) {
			listView.delegateScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

		// With no adapter or no visible row, nothing is pinned or cleared, so the pinned state
		// stays as it was.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || visibleItemCount == 0)
			return;

		final boolean isFirstVisibleItemSection = PinnedSectionListView.isPinnedViewType(
				adapter, adapter.getItemViewType(firstVisibleItem));

		if (isFirstVisibleItemSection) {
			// A section row whose top sits exactly at the list's top padding is fully in place and
			// needs no floating copy; once it moves up, it is pinned.
			View sectionView = listView.getChildAt(0);
			if (sectionView.getTop() == listView.getPaddingTop()) { // not
																	// pinned
				listView.clearPinnedSection();
			} else { // pinned
				listView.pinSection(firstVisibleItem, firstVisibleItem,
						visibleItemCount);
			}
		} else {
			// When the first visible row is ordinary, findSectionPosition supplies the section to
			// pin, and a result of -1 clears any pin instead.
			int sectionPosition = listView.findSectionPosition(firstVisibleItem);
			if (sectionPosition > -1) {
				listView.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
			} else {
				listView.clearPinnedSection();
			}
		}
	}
}
