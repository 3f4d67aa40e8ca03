/*
 * Runnable that recomputes a PinnedSectionListView's pinned section header when it runs.
 */
package com.brabelio.exam.view;

class PinnedRefreshTask implements Runnable {

	final PinnedSectionListView listView;

	PinnedRefreshTask(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.refreshPinnedSection();
	}
}
