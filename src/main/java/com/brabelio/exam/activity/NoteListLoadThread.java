/*
 * Reads one page of notes from NoteDao off the main thread and posts the result to the given
 * handler. The message's what field holds the note count, or -1 on failure, and arg1 holds the
 * list type.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.util.Logger;

import java.util.HashMap;
import java.util.List;

class NoteListLoadThread extends Thread {
	final int pageNo;
	final Handler resultHandler;
	final int listType;
	final NoteListActivity noteListActivity;

	/**
	 * 获取笔记列表的线程.
	 * 
	 * @param listActivity
	 * @param pageNo
	 * @param resultHandler
	 * @param listType
	 */
	NoteListLoadThread(NoteListActivity listActivity,int pageNo, Handler resultHandler,int listType) {
		super();
		this.noteListActivity = listActivity;
		this.pageNo = pageNo;
		this.resultHandler = resultHandler;
		this.listType = listType;
	}

	@Override
	public void run() {
		Message msg = new Message();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageno", String.valueOf(pageNo)); // 加载当前页
		params.put("pagesize", String.valueOf(20)); // 默认每次加载20个
		// The page size of 20 must match the handler's pageSize, or its last-page check misreads
		// full pages.
		List<Note> notes = NoteDao.listByPage(pageNo, 20);
		if (notes == null) {
			// 返回错误消息;
			msg.what = -1;
			msg.obj = "未找到任何信息";
			resultHandler.sendMessage(msg);
		} else {
			msg.what = notes.size();
			msg.obj = notes;
			// arg1 passes the caller's list type through, for example 2 from a pull refresh or 3
			// from scrolling.
			msg.arg1 = listType;
			msg.arg2 = 1;// 表示已经处理过了结果
			Logger.error("开始设置返回");
			resultHandler.sendMessage(msg);
			Logger.error("开始设置返回OK");
		}
	}

}
