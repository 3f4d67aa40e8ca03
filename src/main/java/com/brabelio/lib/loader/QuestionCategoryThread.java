/*
 * Loads question categories on a worker thread without checking any cache. It announces the start,
 * fetches, saves the list through CategoryDao and then reports success with the total record
 * count. On a server error it reports the error message instead.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.util.Logger;

/**
 * 在子线程中执行请求
 */
class QuestionCategoryThread extends Thread {

    final QuestionCategoryRequest owner;

    QuestionCategoryThread(QuestionCategoryRequest task) {
        owner = task;
    }

    @Override
    public void run() {
        //不管什么时候，都要重新获取这东西
        owner.sendMessage(owner.startCode, "正在获取信息列表...");
            try {
                ApiClient.init(owner.context);
                CategoryList doc = owner.fetchCategories();
                if (owner.isSuccess(doc)) {
                    // The save runs before the success message. If it throws, the catch below
                    // sends a generic error instead of a success.
                    CategoryDao.saveCategories(doc.getList());
                    owner.sendMessage(owner.successCode, doc, owner.getTotalRecord(doc));
                } else {
                    Logger.error("发现服务器返回的错误" + doc.getError_message());
                    owner.sendMessage(owner.errorCode, doc.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.sendMessage(owner.errorCode, "系统运行异常");
            }
    }
}
