/*
 * Base for one-shot network tasks: a subclass caches a Handler, starts a worker thread in
 * submit(), and the worker reports through sendMessage with startCode, errorCode or successCode.
 * dispatchMessage turns start and error messages into TaskListener calls and leaves every other
 * message to the subclass handler. parseResponse and parseList map a reply that has an error
 * object and a content field to a bean, and store any failure as an error message. isSuccess reads
 * that message back so the worker can choose its success or error path.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.BaseList;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask {
	protected AppContext context;
	protected Handler handler;
	// 消息类型：开始、出错、成功
	protected final int startCode = 0;
	protected final int errorCode = -1;
	protected final int successCode = 1;
	protected boolean enabled = true;

	/**
	 * The returned CacheManager is discarded; only the side effects of the call matter here.
	 */
	public BaseTask(final AppContext context) {
		this.context = context;
		CacheManager.getInstance(this.context);
	}

	/**
	 * A Handler made without a Looper argument binds to the current thread's Looper, so a task has
	 * to be built on a thread that has one, and its listeners run on that thread.
	 */
	protected abstract Handler createHandler();

	/**
	 * Called from worker threads. createHandler returns the cached handler, and messages are
	 * queued in the order they are sent, so start always arrives before success or error.
	 */
	protected void sendMessage(final int what) {
		handler = createHandler();
		final Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	protected void sendMessage(final int what, final Object obj) {
		handler = createHandler();
		final Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	protected void sendMessage(final int what, final Object obj, final int arg1) {
		handler = createHandler();
		final Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}

	protected void sendMessage(final int what, final Object obj, final int arg1, final int arg2) {
		handler = createHandler();
		final Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		handler.sendMessage(msg);
	}

	// 处理开始与出错消息，其余消息交给具体任务
	protected boolean dispatchMessage(final TaskListener listener, final Message msg) {
		// True means the message was consumed here. Handlers call their own listener method only
		// on false, which covers successCode.
		if (msg.what == startCode) {
			listener.onStart((String) msg.obj);
			return true;
		} else if (msg.what == errorCode) {
			listener.onError((String) msg.obj);
			return true;
		} else {
			return false;
		}
	}

	public abstract void submit();

	/**
	 * Needs an accessible no-arg constructor. Example: with Simple, an empty error_message and
	 * content "ok" store "ok" as the result. A non-empty error_message is copied onto the instance
	 * instead.
	 */
	protected Object parseResponse(final String s, final Class clazz) throws IllegalAccessException, InstantiationException {
		final Object result = clazz.newInstance();
		try {
			final JSONObject jb = new JSONObject(s);
			final JSONObject jo = (JSONObject) jb.get("error");
			final String error_msg = jo.getString("error_message");
			final String content = jb.getString("content");

			if (error_msg.length() > 0) {
				Logger.error("HTML->" + s);
				if (result instanceof BaseBean) {
					((BaseBean) result).setError_message(error_msg);
				}
			} else {
				if (result instanceof Simple) {
					((Simple) result).setResult(content);
				} else {
					// Parsed from content alone, so the instance created above is dropped.
					return JSON.parseObject(content, clazz);
				}
			}
		} catch (final JSONException e) {
			// Missing keys or malformed JSON become a generic server error instead of an
			// exception.
			Logger.error("HTML->" + s);
			if (result instanceof BaseBean) {
				((BaseBean) result).setError_message("服务器返回错误.");
			}
			e.printStackTrace();
		}
		return result;
	}

	protected Object parseList(final String s, final Class clazz) throws IllegalAccessException, InstantiationException {
		final Object result = clazz.newInstance();
		if (result instanceof BaseList) {
			try {
				final JSONObject jb = new JSONObject(s);
				final JSONObject jo = (JSONObject) jb.get("error");
				final String error_msg = jo.getString("error_message");
				final String content = jb.getString("content");
				int total_record = 0;

				// Optional: it stays 0 when absent or unreadable, and the parse still goes on.
				if (jb.has("total_record")) {
					try {
						total_record = jb.getInt("total_record");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (error_msg.length() > 0) {
					Logger.error("HTML->" + s);
					if (result instanceof BaseList) {
						((BaseList) result).setError_message(error_msg);
					}
				} else {
					// An empty content string or an empty array only logs, and leaves both the
					// list and the total unset.
					if (StringUtils.isEmpty(content)) {
						Logger.error("没发现需要转换的值");
					} else {
						final ArrayList list = (ArrayList) JSONArray.parseArray(content, ((BaseList) result).getClassIns());
						if (list == null || list.size() == 0) {
							Logger.error("未发现数据！");
						} else {
							((BaseList) result).setList(list);
							((BaseList) result).setTotal_record(total_record);
						}
					}
				}
			} catch (final JSONException e) {
				Logger.error("HTML->" + s);
				if (result instanceof BaseBean) {
					((BaseBean) result).setError_message("服务器返回错误.");
				}
				e.printStackTrace();
			}
		} else {
			Logger.error("对像类型不正确!");
		}
		return result;
	}

	/**
	 * null counts as failure, and so does any non-null error message.
	 */
	protected boolean isSuccess(final BaseBean data) {
		return data == null ? false : data.getError_message() == null;
	}

	protected boolean isSuccess(final BaseList data) {
		return data == null ? false : data.getError_message() == null;
	}

	/**
	 * Example: a successful list with total_record 42 returns 42, while a failed or null list
	 * returns -1.
	 */
	protected int getTotalRecord(final BaseList data) {
		return isSuccess(data) ? data.getTotal_record() : -1;
	}
}
