/*
 * Uploads the task's pending notes on a background thread. It first checks for a logged-in user
 * and a non-empty note list, then reports through the task's start, success and error codes.
 */
package com.brabelio.lib.loader;

class NoteSyncThread2 extends Thread {
    final NoteSyncTask task;

    NoteSyncThread2(NoteSyncTask noteSyncTask) {
        this.task = noteSyncTask;
    }

    @Override
    public void run() {
        if (this.task.context.getUserInfo() == null) {
            this.task.sendMessage(this.task.errorCode, "用户没有登陆吧?");
        } else if (this.task.notes == null || this.task.notes.size() == 0) {
            this.task.sendMessage(this.task.errorCode, "笔记已经全部云备份");
        } else {
            this.task.sendMessage(this.task.startCode, "操作进行中...");
            try {
                ApiClient.init(this.task.context);
                // The success message carries the saved count as text, which NoteSyncHandler turns
                // back into an int for onResult. A count of zero or less is reported as an error
                // instead.
                int savedCount = this.task.uploadNotes().intValue();
                if (savedCount > 0) {
                    this.task.sendMessage(this.task.successCode, String.valueOf(savedCount));
                } else {
                    this.task.sendMessage(this.task.errorCode, "笔记已备份");
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.task.sendMessage(this.task.errorCode, "系统运行异常");
            }
        }
    }
}
