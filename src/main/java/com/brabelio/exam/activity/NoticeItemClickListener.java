/*
 * Opens a tapped notice. A type 4 notice with a URL is marked read and opened through a VIEW
 * intent; every other notice opens NoticeDetailActivity with its id.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.util.Logger;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{
	final NoticeListActivity noticeListActivity;
	NoticeItemClickListener(NoticeListActivity listActivity){
		this.noticeListActivity = listActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.debug("响应事件setOnItemClickListener");   
		View txtTitle = view.findViewById(R.id.NoticeTitle);
		// The Notice comes from the tag on the row's title view.
		Notice notice = (Notice)txtTitle.getTag();
		// A type 4 notice without a URL falls through to the detail page.
		if(notice.getNotice_type()==4 && notice.getNotice_url()!=null) 
		{
			//如果是外部链接,则标记为已读并用外部程序打开url.
			NoticeDao.setReadStatus(notice.getId(), 1);
			Intent intent = new Intent();
			// This action string equals Intent.ACTION_VIEW, so the system chooses an app that can
			// handle the URI.
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(notice.getNotice_url());
			intent.setData(content_url);
			noticeListActivity.startActivity(intent);
		}
		else
		{
			//打开公告详情页
			Intent intent = new Intent(noticeListActivity.appContext,NoticeDetailActivity.class);
			intent.putExtra("id", notice.getId());
			noticeListActivity.startActivity(intent);
		}
	}
}
