/*
 * Lists frequently asked questions as question-and-answer pairs in a layout the caller chooses.
 * Both texts are rendered from HTML markup, and getView caches the two text views in a holder for
 * reuse. getItem returns the bean and getItemId the position.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.FrequentlyQuestions;
import com.brabelio.lib.util.Logger;

import java.util.List;

public class FrequentlyQuestionsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List questions ;
	private int layoutId;

	
	
	public FrequentlyQuestionsAdapter(Context context, List questions, int layoutId) {
		Logger.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId =layoutId;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the stored bean itself, so callers such as item-click handlers get the question
		// object for a position.
		return questions.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Position doubles as the id, unique within the list.
		return pos;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrequentlyQuestionsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new FrequentlyQuestionsViewHolder();
			viewHolder.questionView = (TextView) convertView.findViewById(R.id.f_question);
			viewHolder.answerView = (TextView) convertView.findViewById(R.id.f_answer);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FrequentlyQuestionsViewHolder) convertView.getTag();
		}
		
		FrequentlyQuestions question= (FrequentlyQuestions) questions.get(position);
		// The question view carries the bean as its tag so the row's data can be recovered from
		// the view.
		viewHolder.questionView.setTag(question);
		// Html.fromHtml turns markup into styled text, so tags render as formatting rather than as
		// literal characters.
		viewHolder.questionView.setText(Html.fromHtml(question.getQuestion()));
		viewHolder.answerView.setText(Html.fromHtml(question.getAnswer()));
		
		return convertView;
	}

	static class FrequentlyQuestionsViewHolder {
		public TextView questionView;
		public TextView answerView;
	}

}
