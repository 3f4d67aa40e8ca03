/*
 * Shows the update log list and a circular update button. onCreate wires the button to
 * ProgressToggleListener, builds the list, submits an UpdateLogLoader that reports to
 * UpdateLogLoadCallback, and sends header button taps to BuyCoinsClickListener. The logs list is
 * what the adapter is given. animateButton drives a button's progress from 1 to 100 over 1.5
 * seconds.
 */
package com.brabelio.exam.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.UpdateLogAdapter;
import com.brabelio.lib.loader.UpdateLogLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.ui.button.progress.CircularProgressButton;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class UpdateLogActivity extends BaseActivity {
	private ListView listView;
	CircularProgressButton updateButton;
	UpdateLogAdapter adapter;
	private LinearLayout headerButtonsLayout;
	private final int pageSize = 20;
	List logs = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_log_listview);
		updateButton = (CircularProgressButton) findViewById(R.id.circular_update);
		updateButton.setOnClickListener(new ProgressToggleListener(this));
		initViews();
		this.headerButtonsLayout = (LinearLayout) this.findViewById(R.id.head_btn_right_buycoins);
		this.headerButtonsLayout.setOnClickListener(new BuyCoinsClickListener(this));
	}

	@SuppressLint("NewApi")
	void animateButton(CircularProgressButton button) {
		// On each frame ProgressAnimatorListener gets an int between 1 and 100, eased in and out,
		// along with the button to update.
		ValueAnimator animator = ValueAnimator.ofInt(1, 100);
		animator.setDuration(1500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new ProgressAnimatorListener(this, button));
		animator.start();
	}

	private void initViews() {
		adapter = new UpdateLogAdapter(this, logs);
		listView = (ListView) findViewById(R.id.android_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LogItemClickListener(this));
		// The log is requested once per activity instance during onCreate; onResume does not
		// reload it.
		this.loadUpdateLog();
	}

	/**
	 * 开始获取更新列表
	 */
	private void loadUpdateLog() {
		UpdateLogLoader loader = new UpdateLogLoader(this.appContext, "");
		loader.setListener(new UpdateLogLoadCallback(this));
		loader.submit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		Logger.error("onResume被调用 ");
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
