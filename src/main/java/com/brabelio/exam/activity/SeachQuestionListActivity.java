/*
 * Shows a paged list of questions matching the intent's "keyword" extra, 20 per page. startLoading
 * runs a SearchQuestionThread with a page number, the handler from createHandler and a load type.
 * The SearchResultHandler holds the list, adapter, footer views and page size. mergeData folds a
 * result list into the shared questions list that backs the adapter. onCreate loads page 1 with
 * load type 2, and onResume repeats that load whenever questions already holds data.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.SearchQuestionAdapter;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SeachQuestionListActivity extends BaseActivity {

	View footerView;
	TextView footerMoreText;
	ProgressBar footerProgress;
	Handler handler;

	String keyword;
	PullToRefreshListView listView;
	private SearchQuestionAdapter adapter;
	private final int pageSize = 20;
	List questions = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_question_listview);
		this.setTitleText("金币历史记录");
		keyword = this.getIntent().getStringExtra("keyword");
		this.setTitleText("搜索 " + keyword);
		this.initViews();
		// createHandler needs the views and adapter built by initViews, so that call comes first.
		// The handler must also exist before startLoading passes it to the thread.
		this.handler = createHandler(listView, adapter, footerMoreText,
				footerProgress, pageSize);
		startLoading(1, handler, 2);
	}

	private void initViews() {
		adapter = new SearchQuestionAdapter(this, questions, keyword);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView
				.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.android_list);
		// The footer is added before setAdapter, which ListView requires on older platform
		// versions.
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.setOnScrollListener(new SearchScrollListener(this));
		// 下拉刷新
		listView.setOnRefreshListener(new SearchRefreshListener(this));
	}

	private Handler createHandler(PullToRefreshListView listView,
			BaseAdapter adapter, TextView footerMoreText,
			ProgressBar footerProgress, int pageSize) {
		return new SearchResultHandler(this, pageSize,
				listView, adapter, footerMoreText, footerProgress);
	}

	/**
	 * When questions is empty, the whole result is appended. Otherwise each new question first
	 * removes an old one with the same id, then is appended at the end, so matching items move to
	 * the tail; for example, old [1,2,3] merged with new [2,4] gives [1,3,2,4]. result must be an
	 * ArrayList of Question objects, or the cast fails.
	 */
	final void mergeData(int count, Object result, int action, int loadType) {
		Logger.error("旧数据量为" + questions.size());
		ArrayList newQuestions = (ArrayList) result;
		if (questions.size() > 0) {
			for (Iterator iNew = newQuestions.iterator(); iNew.hasNext();) {
				Question qnew = (Question) iNew.next();
				for (Iterator iOld = questions.iterator(); iOld.hasNext();) {
					Question old = (Question) iOld.next();
					if (qnew.getId() == old.getId()) {
						Logger.error("发现重复数据" + old.getId());
						// The break right after remove ends the inner loop before its iterator is
						// used again, which avoids a ConcurrentModificationException.
						questions.remove(old);
						break;
					}
				}
				questions.add(qnew);
			}
			count = 0;
		} else {
			questions.addAll((ArrayList) result);
		}
		Logger.error("新数据量为" + count);
		Logger.error("刷新后数据量为:" + questions.size());
	}

	/**
	 * Each call starts a new thread. Results come back through the given handler, not directly to
	 * the activity.
	 */
	void startLoading(int pageNo, Handler handler, int loadType) {
		Logger.error("准备初始化工作数据");
		SearchQuestionThread thread = new SearchQuestionThread(this, pageNo,
				handler, loadType);
		thread.start();
		Logger.error("开始设置返回OK2");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		Logger.error("onResume被调用 ");
		super.onResume();
		// The reload runs only when results already exist, and it uses page 1 and load type 2, the
		// same as the first load.
		if (!questions.isEmpty())
			startLoading(1, handler, 2);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
