/*
 * Requests an analysis for one question and is meant to report it through an AnalysisListener.
 * submit starts a QuestionSubmitThread with this loader. requestAnalysis posts CommentParams built
 * from this loader and parses the reply as a Simple.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class AnalysisLoader extends BaseTask {

	public interface AnalysisListener extends TaskListener {
		public void onAnalysisReceived(String analysis);
	}
	
	AnalysisListener listener;
	/**
	 * Both values are set once in the constructor and stay fixed for the loader's life.
	 */
	int questionId;
	String content;

	public void setListener(AnalysisListener listener){
		this.listener = listener;
	}
	
	public AnalysisLoader(AppContext context,int questionId,String content) {
		super(context);
		this.handler = this.createHandler();
		this.questionId = questionId;
		this.content = content;
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new StringMessageHandler(this);
		}
		return this.handler;
	}
	 
	@Override
	public void submit() {
		// Returns at once; the work runs on the new thread.
		new QuestionSubmitThread(this).start();
	}
	

	
	/**
	 * Returns null if the post or the parsing throws; the exception is only printed, so callers
	 * must check for null.
	 */
	protected Simple requestAnalysis(){
		Simple simple = null;
		try {
			CommentParams param = new CommentParams(this);
			String response = StringUtils.readString(ApiClient.getInstance().post("http://server.quizbank.example/?g=android&m=questions&a=request_analysis", param)).trim();
			simple = (Simple)this.parseResponse(response,Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return simple;
	}
	
}
