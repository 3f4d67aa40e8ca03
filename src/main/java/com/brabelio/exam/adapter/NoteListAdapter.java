/*
 * Lists notes as HTML-rendered text in one fixed layout, with one cached text view per row.
 * removeNote lets the caller delete a note by index and refreshes the list in the same step.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.util.Logger;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List notes ;
	private int layoutId;

	
	
	public NoteListAdapter(Context context, List notes, String questionListType) {
		Logger.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId =R.layout.note_list_item;
		this.notes = notes;
	}

	/**
	 * Removes from the same list the caller passed in, so the caller's list shrinks too; an index
	 * out of range throws IndexOutOfBoundsException before any refresh.
	 */
	public Note removeNote(int index) {
		Note note = (Note) notes.remove(index);
		// Notifying after the removal keeps getCount and the visible rows in step with the
		// shortened list.
		notifyDataSetChanged();
		return note;
	}
	
	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoteViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new NoteViewHolder();
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.note_content);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NoteViewHolder) convertView.getTag();
		}
		
		Note note = (Note) notes.get(position);
		// The note is tagged on its text view so the bound note can be found from the view.
		viewHolder.contentView.setTag(note);
		// Note content is treated as HTML markup and rendered as styled text.
		viewHolder.contentView.setText(Html.fromHtml(note.getNoteContent()));
		
		return convertView;
	}

	static class NoteViewHolder {
		public TextView contentView;
	}

}
