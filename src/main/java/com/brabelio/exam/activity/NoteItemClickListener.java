/*
 * Opens a tapped note's question in QuestionDetailActivity, passing its question id and the list
 * activity's current keyword as extras.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.util.Logger;

class NoteItemClickListener implements AdapterView.OnItemClickListener{
	final NoteListActivity noteListActivity;
	NoteItemClickListener(NoteListActivity listActivity){
		this.noteListActivity = listActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.error("响应事件setOnItemClickListener");   
		// Position 0 and the footer view are not notes, so taps on them are ignored.
		if(position == 0 || view == noteListActivity.footerView) return;
		TextView contentTextView = (TextView)view.findViewById(R.id.note_content);
		// The Note is read back from the tag on the row's content TextView rather than from the
		// adapter.
		Note note = (Note)contentTextView.getTag();
		Intent intent = new Intent(noteListActivity.getApplication(),QuestionDetailActivity.class);
		intent.putExtra("questionId",note.getQuestionId());
		intent.putExtra("keyword",noteListActivity.keyword);
		noteListActivity.startActivity(intent);
	}
}
