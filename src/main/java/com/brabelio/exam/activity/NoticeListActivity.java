/*
 * Lists every stored notice and reloads the whole list from NoticeDao on each resume. The back key
 * returns to MainActivity instead of just closing the screen.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.NoticeAdapter;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {

	private ListView listView;
	private NoticeAdapter adapter;
	/**
	 * The adapter was built with this same list object, so onResume refills it in place rather
	 * than replacing it.
	 */
	private List notices = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_listview);
		setTitleText("消息中心");
		
		initListView();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){//是否是返回键
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns true for every key, not just back, so no key event reaches the default handling.
		return true;
	}
	
	private void initListView(){
		listView = (ListView)findViewById(R.id.android_list);
		// Always logs 0 here, because notices is only filled in onResume.
		Logger.error("数据量:"+notices.size());
		adapter = new NoticeAdapter(this.appContext, notices, R.layout.notice_listview_item);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		Logger.debug("onResume被调用 ");
		super.onResume();
		// The list is cleared first, so a null or empty result from listAll leaves an empty list
		// instead of stale notices.
		notices.clear();
		List newDatas = NoticeDao.listAll();
		if(newDatas != null && newDatas.size() > 0){
			notices.addAll(newDatas);
		}
		adapter.notifyDataSetChanged();
	}

}
