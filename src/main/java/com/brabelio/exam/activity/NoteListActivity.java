/*
 * Shows the user's notes in a pull-to-refresh list with a footer, loaded a page at a time by
 * NoteListLoadThread. NoteListLoadHandler updates the adapter and footer, and appendNotes merges
 * each loaded batch into the shared notes list. The adapter is built with that list object and the
 * keyword extra. onCreate wires the views before creating the handler and starting the first load,
 * and onResume reloads page 1 when notes are already shown.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.NoteListAdapter;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseActivity{

	PullToRefreshListView listView;
	/**
	 * Passed to the load handler as the page size, which is 20 notes.
	 */
	private final int pageSize = 20;
	View footerView;
	TextView footerMoreText;
	ProgressBar footerProgressBar;
	NoteListAdapter noteAdapter;
	Handler loadHandler;
	/**
	 * The same list object is handed to NoteListAdapter, so changes made here are what the adapter
	 * displays.
	 */
	List notes = new ArrayList();
	String keyword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_question_listview);
		keyword = getIntent().getStringExtra("keyword");
		setTitleText("我的笔记");

		initListView();

		// Must run after initListView, because the handler is built from the listView, adapter and
		// footer fields that initListView assigns.
		loadHandler = this.createLoadHandler(listView, noteAdapter, footerMoreText, footerProgressBar, pageSize);
		loadNotes(1, loadHandler, 2);
	}

	private void initListView(){
		noteAdapter = new NoteListAdapter(this,
				notes,keyword);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView
				.findViewById(R.id.listview_foot_more);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.android_list);
		listView.addFooterView(footerView);
		listView.setAdapter(noteAdapter);
		listView.setOnItemClickListener(new NoteItemClickListener(this));
		listView.setOnItemLongClickListener(new NoteItemLongClickListener(this));
		listView.setOnScrollListener(new NoteListScrollListener(this));
		listView.setOnRefreshListener(new NoteListRefreshListener(this));
	}

	private Handler createLoadHandler(PullToRefreshListView listView, BaseAdapter adapter,
									  TextView footerMoreText, ProgressBar footerProgressBar, int pageSize){
		return new NoteListLoadHandler(this, pageSize, listView, adapter, footerMoreText, footerProgressBar);
	}

	/**
	 * On the first load, all notes are appended. On later loads, each incoming note replaces any
	 * existing note with the same id, and the replacement goes to the end. Example: existing ids
	 * [1,2] plus incoming [2,3] gives [1,2,3], where 2 is now the new object. count is reset to 0
	 * on a merge, and it is only logged.
	 */
	final void appendNotes(int count, Object list, int totalResult, int listType){
		Logger.error("旧数据量为" + notes.size());
		ArrayList<Note> tmpList = (ArrayList<Note>) list;
		if(notes.size() > 0){
			for(Note tmpNew : tmpList){
				for(Note tmpOld : (List<Note>) notes){
					if(tmpNew.getId() == tmpOld.getId()){
						Logger.error("发现重复数据" + tmpOld.getId());
						notes.remove(tmpOld);
						// The break stops iteration right after the removal, so the for-each
						// iterator never advances over the modified list.
						break;
					}
				}
				notes.add(tmpNew);
			}
			count = 0;
		}else{
			notes.addAll(tmpList);
		}
		Logger.error("新数据量为" + count);
		Logger.error("刷新后数据量为:" + notes.size());
	}

	void loadNotes(int pageNo, Handler handler, int listType){
		Logger.error("准备初始化工作数据");
		// The load runs on its own thread, and results reach the UI through the given handler.
		NoteListLoadThread mloadThread = new NoteListLoadThread(this, pageNo, handler, listType);
		mloadThread.start();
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
		// onCreate already started the first load. While notes is still empty, this check stops a
		// second page-1 load on the first resume, and it also means no reload happens if the list
		// stays empty.
		if(!notes.isEmpty()){
			loadNotes(1, loadHandler, 2);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
