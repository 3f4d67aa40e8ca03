/*
 * Recomputes the pinned section header of a PinnedSectionListView whenever its adapter reports
 * changed or invalidated data.
 */
package com.brabelio.exam.view;

import android.database.DataSetObserver;

class PinnedDataObserver extends DataSetObserver {

	final PinnedSectionListView listView;

	PinnedDataObserver(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.refreshPinnedSection();
	}

	@Override
	public void onInvalidated() {
		listView.refreshPinnedSection();
	}
}
