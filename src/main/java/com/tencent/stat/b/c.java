package com.tencent.stat.b;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误事件
 * 
 */
public class c extends d {
	private int g;
	private String a;
	private int h = 100;

	public c(Context context, int sessionIndex, int errorCode,
			Throwable throwable) {
		super(context, sessionIndex);
		StackTraceElement[] stack = throwable.getStackTrace();
		// Traces longer than h (100) frames are cut to the first 100. This replaces the stack
		// trace on the passed throwable itself.
		if (stack != null && stack.length > this.h) {
			StackTraceElement[] newStack = new StackTraceElement[this.h];
			for (int i = 0; i < this.h; i++) {
				newStack[i] = stack[i];
			}
			throwable.setStackTrace(newStack);
		}
		// The whole printed trace, including any causes, is kept as the "er" text.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		this.a = writer.toString();
		this.g = errorCode;
		printWriter.close();
	}

	public e a() {
		return e.ERROR;
	}

	public boolean a(JSONObject json) throws JSONException {
		json.put("er", this.a);
		json.put("ea", this.g);
		return true;
	}
}
