/*
 * Shows one notice looked up by the id extra, with its title, sender and content rendered from
 * HTML and its date formatted as month, day and weekday. Opening it marks the notice as read. The
 * activity finishes when the notice is missing, or when a new intent arrives with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeDetailActivity extends BaseActivity {
	
	private Notice notice;
	private TextView authorView;
	private TextView dateView;
	private TextView contentView;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_detail);
		
		// A missing id extra defaults to 0.
		notice = NoticeDao.findById(getIntent().getIntExtra("id", 0));
		if(notice == null){
			// Returning right after finish skips bindViews, which would otherwise use a null
			// notice.
			finish();
			return;
		}
		bindViews();
		setTitleText("消息详情");
		
		// Read status 1 is stored only after the views are bound, so a notice that was not found
		// is never marked.
		NoticeDao.setReadStatus(notice.getId(), 1);
	}
	
	/**
	 * 将内容设置进User界面中
	 */
	@SuppressLint("SimpleDateFormat")
	private void bindViews(){
		authorView = (TextView) findViewById(R.id.notice_detail_author);
		dateView = (TextView) findViewById(R.id.notice_detail_date);
		contentView = (TextView) findViewById(R.id.notice_detail_content);
		titleView = (TextView) findViewById(R.id.notice_detail_title);
		
		String dateStr = "";
		// Zero or negative dates leave the date text empty.
		if(notice.getNotice_date() > 0){
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  E");
			// The stored date is multiplied by 1000 to get milliseconds. For example, 86400
			// becomes 86400000 ms, one day after the epoch.
			Date date = new Date(notice.getNotice_date()*1000);
			dateStr = sdf.format(date);
		}
		Logger.error("data convert -> " + notice.getNotice_date() + " -> " + dateStr);
		
		titleView.setText(Html.fromHtml(notice.getNotice_title()));
		dateView.setText(dateStr);
		contentView.setText(Html.fromHtml(notice.getNotice_content()));
		// The sender is optional, so the author view keeps its layout text when the sender is
		// null.
		if(notice.getNotice_sender_name() != null){
			authorView.setText(Html.fromHtml(notice.getNotice_sender_name()));
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("准备清除旧对象");
	
		// Any new intent carrying FLAG_ACTIVITY_CLEAR_TOP closes this screen.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			Logger.debug("旧对象退出啦");
			finish();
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
