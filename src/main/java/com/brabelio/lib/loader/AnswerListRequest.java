/*
 * Fetches the answers for a set of question ids in one category. submit starts an
 * AnswerListThread, which calls fetchAnswerList off the calling thread and reports start, success
 * or error codes through sendMessage. AnswerListHandler, created in the constructor, passes loaded
 * results to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 根据答案的ids获取对应的答案列表数据
 *
 */
public class AnswerListRequest extends BaseTask {

	AnswerListListener listener;

	private String cacheKey = "answerlist_cache_";

	/**
	 * Defaults to an empty string and is sent unchanged as the "ids" parameter.
	 */
	String ids = "";
	int catId = 0;
	public AnswerListRequest(AppContext ctx, int catId) {
		super(ctx);
		// The handler is created with the no-argument Handler constructor, which binds it to the
		// constructing thread's Looper. The request must therefore be built on a thread that has
		// one, such as the main thread.
		this.handler = createHandler();
		this.catId = catId;
		cacheKey = cacheKey + ids;
	}

	public void setListener(AnswerListListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Creates the handler once; later calls return the same instance.
		if (handler == null) {
			handler = new AnswerListHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new AnswerListThread(this).start();
	}

	/**
	 * 从服务器获取数据并返回
	 * 
	 * @return 返回QuestionList对象
	 */
	protected QuestionList fetchAnswerList() {
		// Created before the try so that a failed call still returns an object, which carries the
		// error message set in the catch.
		QuestionList questionList = new QuestionList();

		try {
			AnswerListParams params = new AnswerListParams(this);

			String url = "http://api.example/?g=android&m=questions&a=get_answers";
			String response = StringUtils.readString(ApiClient.getInstance().post(url, params));
			response = StringUtils.decode(response).trim();
			 questionList = (QuestionList) parseList(response, QuestionList.class);
		} catch (Exception e) {
			questionList.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return questionList;
	}


	/**
	 * 读取到答案列表后的监听接口
	 * 
	 * 
	 */
	public interface AnswerListListener extends TaskListener {
		public void onLoaded(QuestionList doc);
	}
}
