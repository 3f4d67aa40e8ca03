/*
 * Shows one stored question, chosen by the "questionId" intent extra, together with its common
 * subject text when it has one. onCreate looks the question up first and, when it finds none,
 * finishes with a toast, so initViews only runs with a non-null question. A new intent carrying
 * FLAG_ACTIVITY_CLEAR_TOP finishes this instance.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

public class QuestionDetailActivity extends BaseActivity {
	private Question question;
	private int questionId;
	private QuestionView questionView;
	private ImageTextView commonSubjectView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.question_detail);

		// A missing extra gives id 0, which then goes through the same not-found path as any
		// unknown id.
		questionId = this.getIntent().getIntExtra("questionId", 0);
		question = QuestionDao.getById(questionId);
		if (question == null) {
			ToastUtils.showToast(this.appContext, "未找到试题");
			this.finish();
			return;
		}
		// initViews dereferences question, so it has to come after the null check and early
		// return.
		this.initViews();
		this.setTitleText("试题详情");
	}

	@SuppressLint("SimpleDateFormat")
	private void initViews() {
		questionView = (QuestionView) this
				.findViewById(R.id.question_detail_content);
		// The question view loads the question by id on its own; the Question object held here is
		// used only for the common subject.
		questionView.loadQuestion(this.questionId);
		commonSubjectView = (ImageTextView) this
				.findViewById(R.id.question_detail_common_subject);
		// When the common subject is empty, the whole scroll container is hidden rather than left
		// blank.
		if (!StringUtils.isEmpty(this.question.getCommonSubject())) {
			commonSubjectView.setText(this.question.getCommonSubject());
			this.findViewById(R.id.question_detail_common_subject_scroll)
					.setVisibility(View.VISIBLE);
		} else {
			this.findViewById(R.id.question_detail_common_subject_scroll)
					.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("准备清除旧对象");
		// Only the clear-top flag matters here. Any other new intent is just logged and leaves the
		// screen as it is.
		if ((Intent.FLAG_ACTIVITY_CLEAR_TOP & intent.getFlags()) != 0) {
			Logger.debug("旧对象退出啦");
			this.finish();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("通知又一次被激活了");
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
