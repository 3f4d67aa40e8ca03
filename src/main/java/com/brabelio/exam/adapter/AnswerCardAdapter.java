/*
 * Draws the answer-card grid: one numbered cell per entry in the result list that QuestionActivity
 * supplies. Each getView call reads the activity's results and current index again. It then picks
 * a rounded-rectangle background from three things: the answer state (right, wrong, anything else,
 * or missing), whether the cell is the current question, and the theme (night or not). setTheme
 * stores the theme and asks for a redraw, so every visible cell is bound again with new
 * backgrounds and text colour.
 */
package com.brabelio.exam.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.theme.ThemeMode;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {
	QuestionActivity activity;
	private LayoutInflater inflater;
	private List states ;
	private int theme = ThemeMode.DEFAULT;
	public AnswerCardAdapter(QuestionActivity activity) {
		// getCount sizes the grid from this reference; getView replaces it with a fresh read from
		// the activity each time it binds a cell.
		this.states = activity.getResults();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return this.states.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position is the row id, so ids are unique within one grid.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerCardViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.answer_card_item, null);
			viewHolder = new AnswerCardViewHolder();
			viewHolder.numberView = (TextView) convertView
			.findViewById(R.id.answer_card_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnswerCardViewHolder) convertView.getTag();
		}

		// Cell labels are one-based: position 0 shows "1".
		viewHolder.numberView.setText(String.valueOf(position + 1));
		
		int resourceId = R.drawable.round_rect_blue_d;
		// Reading the results again here lets a cell show an answer recorded after the adapter was
		// built.
		this.states = activity.getResults();
		
		// A missing list or a null entry counts as unanswered and falls to the gray branch below.
		if(this.states != null && this.states.get(position) != null){

			// The entry is unboxed from Byte and compared with Practice.RIGHT; "_s" drawables mark
			// the current question and "_n" the night theme.
			if (((Byte) this.states.get(position)) == Practice.RIGHT) {
				// Example: current index 3 at position 3 under the night theme gives
				// round_rect_blue_s_n; position 4 under the default theme gives round_rect_blue_d.
				resourceId = activity.getCurrentIndex() == position?(this.theme == ThemeMode.NIGHT) ? R.drawable.round_rect_blue_s_n : R.drawable.round_rect_blue_s_d:(this.theme == ThemeMode.NIGHT) ? R.drawable.round_rect_blue_n : R.drawable.round_rect_blue_d; 
			} else if (((Byte) this.states.get(position)) == Practice.WRONG) {
				if(activity.getCurrentIndex() == position){
					resourceId = (this.theme == ThemeMode.NIGHT) ? R.drawable.round_rect_red2_s_n: R.drawable.round_rect_red2_s_d;
				}else{
					resourceId = (this.theme == ThemeMode.NIGHT) ? R.drawable.round_rect_red2_n: R.drawable.round_rect_red2_d;
				}
			} else {
				// Any byte other than RIGHT or WRONG gets the same gray look as an unanswered
				// cell.
				if(activity.getCurrentIndex() == position){
					resourceId = (this.theme ==  ThemeMode.NIGHT) ? R.drawable.round_rect_gray_s_n: R.drawable.round_rect_gray_s_d;
				}else{
					resourceId = (this.theme == ThemeMode.NIGHT) ? R.drawable.round_rect_gray_n: R.drawable.round_rect_gray_d;
				}
			}
		}else{
			if(activity.getCurrentIndex() == position){
				resourceId = (this.theme ==  ThemeMode.NIGHT) ? R.drawable.round_rect_gray_s_n: R.drawable.round_rect_gray_s_d;
			}else{
				resourceId = (this.theme == ThemeMode.NIGHT) ? R.drawable.round_rect_gray_n: R.drawable.round_rect_gray_d;
			}
		}

		
		viewHolder.numberView.setBackgroundResource(resourceId);

		// The text colour depends only on the theme, never on the answer state.
		if(this.theme == ThemeMode.NIGHT){
			viewHolder.numberView.setTextColor(Color.parseColor("#ff686f76"));
		}else{
			viewHolder.numberView.setTextColor(Color.parseColor("#ff373737"));
		}
		
		return convertView;
	}
	
	public void setTheme(int theme){
		this.theme = theme;
		// Notifying forces every visible cell to be bound again, so the new theme takes effect
		// without new data.
		super.notifyDataSetChanged();
	}

	static class AnswerCardViewHolder {
		public TextView numberView;
	}

}
