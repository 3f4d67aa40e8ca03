/*
 * Background worker for UserIdLoginTask. It checks in order that no user is logged in yet, that
 * the id is not 0, and that a password was given, and the first failed check sends only an error
 * message. Otherwise it sends the start code, runs requestIdLogin, and sends success with the
 * UserInfo or the error code with the server text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

/**
 * 用户ID快速登录线程操作类
 */
class UserIdLoginThread
extends Thread
{
	// 所属的任务
	final UserIdLoginTask owner;

	UserIdLoginThread(UserIdLoginTask owner) {
		super();
		this.owner = owner;
	}

	/**
	 * 线程运行方法, 启动登录线程
	 */
	@Override
	public void run() {
		// 如果用户已经登录
		if (owner.context.getUserInfo() != null) {
			// Unlike the other tasks, this one refuses to run while a user is already logged in.
			owner.sendMessage(owner.errorCode, "用户已经登陆吧?");
			return ;
		}
		// 如果用户ID为空
		if (owner.userId == 0 || StringUtils.isEmpty(owner.userId)) {
			// For example, userId 0 stops here, before any start message or request.
			owner.sendMessage(owner.errorCode, "用户ID非法");
			return ;
		}
		// 密码未填写
		if (StringUtils.isEmpty(owner.password)) {
			// A missing password also ends the thread before any network call.
			owner.sendMessage(owner.errorCode, "密码未填写");
			return ;
		}
		// 发送开始消息
		owner.sendMessage(owner.startCode, "正在登陆...");
		// 实例网络API请求
		try {
            // ApiClient needs the context before requestIdLogin posts through it.
            ApiClient.init(owner.context);
			// 登陆服务器
			UserInfo ui = owner.requestIdLogin();
			// 如果是正常的
			if (owner.isSuccess(ui)) {
				owner.sendMessage(owner.successCode, ui);
			} else {
				Logger.error("发现服务器返回的错误" + ui.getError_message());
				// 回调线程错误
				owner.sendMessage(owner.errorCode, ui.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in the try block is reported with the generic runtime-error text.
			owner.sendMessage(owner.errorCode, "系统运行异常");
		}
	}
}
