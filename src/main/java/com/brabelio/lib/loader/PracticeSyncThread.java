/*
 * Runs the practice upload off the caller's thread and reports each stage as a task message: a
 * start code before the network call, then a success code with the server result or an error code
 * with a reason.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class PracticeSyncThread extends Thread {
    final PracticeSyncTask task;

    PracticeSyncThread(PracticeSyncTask practiceSyncTask) {
        this.task = practiceSyncTask;
    }

    @Override
    public void run() {
        // Checks run in order: no logged-in user, then no data to upload. Each sends a single
        // error message and skips the network.
        if (this.task.context.getUserInfo() == null) {
            this.task.sendMessage(this.task.errorCode, "用户没有登陆吧?");
        } else if (StringUtils.isEmpty(this.task.data)) {
            this.task.sendMessage(this.task.errorCode, "数据已全部云备份");
        } else {
            this.task.sendMessage(this.task.startCode, "操作进行中...");
            try {
                // ApiClient is initialised with the context before uploadPractices calls
                // ApiClient.getInstance().
                ApiClient.init(this.task.context);
                Simple result = this.task.uploadPractices();
                if (this.task.isSuccess(result)) {
                    this.task.sendMessage(this.task.successCode, result.toString());
                    // After the success message, the sent ids are marked synced first, and only
                    // then is purgeDeleted called.
                    PracticeDao.markSynced(this.task.ids);
                    PracticeDao.purgeDeleted();
                    return;
                }
                Logger.error("发现服务器返回的错误" + result.getError_message());
                this.task.sendMessage(this.task.errorCode, result.getError_message());
            } catch (Exception e) {
                e.printStackTrace();
                this.task.sendMessage(this.task.errorCode, "系统运行异常");
            }
        }
    }
}
