/*
 * Synchronises the user's notes from the server page by page and reports each page and the finish
 * to a NoteListener. submit starts a NoteSyncThread, which calls loadNotes repeatedly and advances
 * page while loadAll is set. NoteHandler turns pageWhat messages into onNotesPage and other
 * unclaimed messages into onSyncComplete.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NoteLoader extends BaseTask {
	
	public interface NoteListener extends TaskListener {
		public void onNotesPage(NoteList list, int count,int total);
		public void onSyncComplete();
	}

	/**
	 * The page number starts at 1. NoteParams sends it and NoteSyncThread increments it; only the
	 * constructor resets it, so a later submit on the same loader starts from the last page
	 * reached.
	 */
	int page;

	/**
	 * Message code for one imported page; NoteHandler compares msg.what against it.
	 */
	protected final int pageWhat = 2;

	NoteListener listener;
	
	/**
	 * 是否自动加载下一页
	 */
	boolean loadAll = false;
	
	private String cacheKey = "notelist_cache_";

	public NoteLoader(AppContext context) {
		super(context);
		this.handler = this.createHandler();
		this.page = 1;
		// Overrides the field initializer, so by default the thread keeps fetching until the last
		// page.
		this.loadAll = true;
		CacheManager.getInstance(context);
	}

	
	/**
	 * 后台下载完成事件
	 */
	public void setListener(NoteListener listener) {
		this.listener = listener;
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new NoteHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new NoteSyncThread(this).start();
	}

	/**
	 * Fetches the single page named by page. On an exception, a fresh list carrying the network
	 * error message is returned.
	 */
	protected NoteList loadNotes(){
		NoteList list = new NoteList();
		Map<String,String> params = new HashMap<String,String>();
		try {
			NoteParams p = new NoteParams(this);
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams("http://server.quizbank.example/?g=android&m=note&a=get_list", p)).trim();
			list = (NoteList)this.parseList(response,NoteList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
}
