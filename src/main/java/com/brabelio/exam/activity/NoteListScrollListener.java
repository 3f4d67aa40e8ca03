/*
 * Forwards scroll events to the pull-to-refresh list. When scrolling settles with the footer as
 * the last visible row and the list tag in state 1, it switches the tag to 2 and requests the next
 * page with list type 3.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class NoteListScrollListener implements AbsListView.OnScrollListener{
	final NoteListActivity noteListActivity;
	NoteListScrollListener(NoteListActivity listActivity){
		this.noteListActivity = listActivity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.error("响应事件setOnScrollListener"); 
		noteListActivity.listView.onScrollStateChanged(view, scrollState);
		if(noteListActivity.notes.isEmpty()) return ; // 等待填充数据先
		boolean scrollEnd = false;
		try {
			Logger.error("------"+view.getPositionForView(noteListActivity.footerView)+"+++++"+view.getLastVisiblePosition());
			if(view.getPositionForView(noteListActivity.footerView) == view.getLastVisiblePosition()){
				Logger.error("已经滚动到了最后");
				scrollEnd = true;
			}
		} catch (Exception ex) {
			scrollEnd = false;
		}
		int state = StringUtils.toInt(noteListActivity.listView.getTag());
		
		if(scrollEnd && state==1){
			// Setting state 2 first stops further scroll events from requesting the same page
			// again until the handler sets a new state.
			noteListActivity.listView.setTag(2);
			noteListActivity.footerMoreText.setText(R.string.load_ing);
			noteListActivity.footerProgressBar.setVisibility(View.VISIBLE);
			// notes.size()/20 uses integer division, so 40 notes give 40/20+1, which is page 3.
			int next_page = (int) (Math.ceil(noteListActivity.notes.size()/20)+1);
			noteListActivity.loadNotes(next_page, noteListActivity.loadHandler,3);
		} 
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		noteListActivity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
