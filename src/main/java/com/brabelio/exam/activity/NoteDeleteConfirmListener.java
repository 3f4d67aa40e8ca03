/*
 * Deletes the long-pressed note once the confirm dialog reports button 1. It removes the entry
 * from the note list adapter and marks that question's note as deleted in NoteDao.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dialog.ConfirmDialog;

class NoteDeleteConfirmListener implements ConfirmDialog.ConfirmListener{
	final NoteItemLongClickListener outerListener;
	final int position;
	NoteDeleteConfirmListener(NoteItemLongClickListener outerListener,int position){
		this.outerListener = outerListener;
		this.position = position;
	}
	@Override
	public void onDismiss() {
	}
	@Override
	public void onButtonClick(int which) {
		// The list position runs one ahead of the adapter index, so position 1 removes adapter
		// entry 0.
		if(which == 1){//确认删除
			NoteDao.markDeletedByQuestionId(outerListener.noteListActivity.noteAdapter.removeNote(position-1).getQuestionId());
		}
	}
}
