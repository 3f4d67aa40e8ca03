/*
 * On pull-to-refresh, reloads the note list from page 1 through the activity's shared load
 * handler, tagging the request with list type 2.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class NoteListRefreshListener implements PullToRefreshListView.OnRefreshListener{
	final NoteListActivity noteListActivity;

	NoteListRefreshListener(NoteListActivity listActivity){
		this.noteListActivity = listActivity;
	}
	@Override
	public void onRefresh() {
		noteListActivity.loadNotes(1, noteListActivity.loadHandler,2);
	}
}
