/*
 * Shows the product list in a pinned-section list, using the "kemu" intent extra (0 when absent)
 * as the subject id. initViews creates the adapter empty, and reloadSoftList fills it on every
 * resume, so the list refreshes each time the screen returns to the front. Item taps go to
 * SoftItemClickListener.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.SoftListAdapter;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.ui.BaseActivity;

public class SoftListActivity extends BaseActivity {
	private TextView titleView;
	private PinnedSectionListView listView;
	private SoftListAdapter adapter;
	private int subjectId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_softlist);
		subjectId = this.getIntent().getIntExtra("kemu", 0);
		initViews();
		initData();
	}

	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText("总题库系列产品");
		listView = (PinnedSectionListView) this
				.findViewById(R.id.deducion_listView);
		adapter = new SoftListAdapter(this.appContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SoftItemClickListener(this));
	}

	private void initData() {
	}
	@Override
	public void onResume(){
		super.onResume();
		// onResume runs after onCreate's initViews, so adapter is already set on the first resume.
		adapter.reloadSoftList(subjectId);
	}
}
