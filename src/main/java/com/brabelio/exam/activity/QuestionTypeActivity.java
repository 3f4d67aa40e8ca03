/*
 * Lists question types for special practice, reusing the category screen's layout. The adapter is
 * filled from QtypeDao.listNonEmpty, and taps go to QuestionTypeItemClickListener, which is given
 * this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.QtypeAdapter;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.ui.BaseActivity;

public class QuestionTypeActivity extends BaseActivity {
	private ListView categoryList;
	private QtypeAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_question_category);
		this.setTitleText("专项练习");
		this.initViews();
	}

	private void initViews() {
		this.categoryList = (ListView) this.findViewById(R.id.category_list);
		// The list is read once, in onCreate, and is not reloaded when the screen resumes.
		this.adapter = new QtypeAdapter(this.appContext, QtypeDao.listNonEmpty());
		this.categoryList.setAdapter(this.adapter);
		this.categoryList
				.setOnItemClickListener(new QuestionTypeItemClickListener(this));
	}
}
