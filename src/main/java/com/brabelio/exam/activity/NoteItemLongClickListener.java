/*
 * Answers a long press on a note row by opening a delete confirmation dialog that carries the
 * pressed position to NoteDeleteConfirmListener.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.dialog.ConfirmDialog;

class NoteItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final NoteListActivity noteListActivity;
	NoteItemLongClickListener(NoteListActivity listActivity){
		this.noteListActivity = listActivity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		//处理长按点击事件
		if (parent.getAdapter().getItemViewType(position) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
			// Returning false for header or footer rows leaves the long press unconsumed and shows
			// no dialog.
			return false;
		}
		ConfirmDialog dialog = new ConfirmDialog(noteListActivity);
		dialog.setTitle("您确定删除此项目？");
		dialog.setInfo("删除后无法恢复，您确定删除此笔记？");
		dialog.setListener(new NoteDeleteConfirmListener(this,position));
		dialog.show();
		return true;
	}
}
