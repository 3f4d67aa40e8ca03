/*
 * Builds the search screen: it inflates the search layout, looks up its views, wires the
 * hot-search, history and auto-complete lists to their adapters, then attaches the tab, search,
 * clear and text listeners. The listener classes in this package reach back into the
 * package-private fields here, such as keywordEdit, quickLayout, searchHistory, historyAdapter and
 * the tab layouts, to change what is shown. History is read from the cache once in onCreate and
 * pushed into its adapter again on every resume.
 */
package com.brabelio.lib.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabelio.lib.adapter.AutoSearchAdapter;
import com.brabelio.lib.adapter.HistoryAdapter;
import com.brabelio.lib.adapter.HotSearchAdapter;
import com.brabelio.lib.bean.SearchConditionList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.views.ClearEditText;
import com.brabelio.library.R;

public class SearchActivity extends BaseActivity {

	private ListView hotSearchListView;
	private ListView historyListView;
	private ListView autoSearchListView;
	private HotSearchAdapter hotSearchAdapter;
	HistoryAdapter historyAdapter;
	private AutoSearchAdapter autoSearchAdapter;

	LinearLayout quickLayout;
	ClearEditText keywordEdit;
	/**
	 * Current history list, shared with ClearHistoryClickListener, which swaps in an empty list;
	 * onResume sends it to the adapter again.
	 */
	SearchConditionList searchHistory;

	LinearLayout historyLayout;
	LinearLayout hotKeywordsLayout;

	private LinearLayout defaultLayout;
	private LinearLayout searchButtonLayout;
	LinearLayout clearHistoryLayout;
	private LinearLayout historyButtonLayout;
	private LinearLayout hotKeywordsButtonLayout;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug("程序开始了");
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.search, null);
		setContentView(contentView);
		// initKeywordViews must run before bindListeners, which sets listeners on the layouts and
		// edit box it looks up; without it those fields would still be null.
		initKeywordViews();
		initHotSearch();
		initHistory();
		initAutoSearch();

		bindListeners();

	}

	private void initKeywordViews() {
		keywordEdit = (ClearEditText) findViewById(R.id.search_keyword);
		quickLayout = (LinearLayout) findViewById(R.id.search_quick);
		defaultLayout = (LinearLayout) findViewById(R.id.search_default);
		searchButtonLayout = (LinearLayout) findViewById(R.id.search_button);
		clearHistoryLayout = (LinearLayout) findViewById(R.id.btn_search_clear_history);

		historyButtonLayout = (LinearLayout) findViewById(R.id.btn_search_history);
		hotKeywordsButtonLayout = (LinearLayout) findViewById(R.id.btn_search_hotkeywords);
		historyLayout = (LinearLayout) findViewById(R.id.layout_search_history);
		hotKeywordsLayout = (LinearLayout) findViewById(R.id.layout_search_hotkeywords);
	}

	private void initHistory() {
		// Called only for its side effect, before getFromCache reads the history, so the cache is
		// set up with the application context first.
		CacheManager.getInstance(appContext); //初始化缓存
		searchHistory = SearchConditionList.getFromCache();

		historyListView = (ListView) findViewById(R.id.listview_historysearch);
		historyAdapter = new HistoryAdapter(this);
		historyAdapter.setData(searchHistory);
		historyListView.setAdapter(historyAdapter);

		// Called after the adapter has its data, and again in onResume after the data is reset.
		ToastUtils.fitListViewHeight(historyListView);

		historyListView
				.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	private void initAutoSearch() {
		autoSearchListView = (ListView) findViewById(R.id.listview_autosearch);
		autoSearchAdapter = new AutoSearchAdapter(this);
		autoSearchListView.setAdapter(autoSearchAdapter);
		autoSearchListView
				.setOnItemClickListener(new AutoSearchItemClickListener(this));
	}

	private void initHotSearch() {
		hotSearchListView = (ListView) findViewById(R.id.listview_hotsearch);
		hotSearchAdapter = new HotSearchAdapter(this);
		hotSearchListView.setAdapter(hotSearchAdapter);
		hotSearchListView
				.setOnItemClickListener(new HotSearchItemClickListener(this));
	}

	/**
	 * Invoked by HotKeywordsTabClickListener each time the hot-keywords tab is shown.
	 */
	final void onHotKeywordsShown() {

	}

	private void bindListeners() {
		historyButtonLayout.setOnClickListener(new HistoryTabClickListener(
				this));

		hotKeywordsButtonLayout
				.setOnClickListener(new HotKeywordsTabClickListener(this));

		keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchButtonLayout.setOnClickListener(new SearchButtonClickListener(
				this));
		clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(
				this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-sends the current searchHistory, which ClearHistoryClickListener may have replaced,
		// and then refits the list height.
		historyAdapter.setData(searchHistory);
		ToastUtils.fitListViewHeight(historyListView);

		com.e.a.b_2.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.e.a.b_2.a(this);
	}

}
