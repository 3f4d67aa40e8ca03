/*
 * Uploads a batch of practice records to the server on a background thread and reports the outcome
 * through a listener. The constructor flattens the records into one data string and an id list.
 * submit starts PracticeSyncThread, which calls uploadPractices and, on success, updates
 * PracticeDao. PracticeSyncHandler delivers the thread's messages to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class PracticeSyncTask extends BaseTask {
    public interface PracticeSyncListener extends TaskListener {
        void onResult(int result);
    }

    /**
     * Should be set before submit. PracticeSyncHandler checks it on each message and drops results
     * while it is null.
     */
    PracticeSyncListener listener;

    public void setListener(PracticeSyncListener practiceSyncListener) {
        this.listener = practiceSyncListener;
    }

    /**
     * Both stay null for a null or empty list. data is sent to the server, and ids is passed to
     * PracticeDao.markSynced after success.
     */
    String data = null;
    String ids = null;

    public PracticeSyncTask(AppContext appContext, List list) {
        super(appContext);
        this.handler = createHandler();
        // data joins the practices with '#', ids joins their ids with ','
        if (list != null && list.size() > 0) {
            Practice practice;
            for (Object obj : list) {
                practice = (Practice) obj;
                // Example: practices with ids 4 and 9 give ids "4,9" and data "P#Q", where P and Q
                // are their toString values.
                if (data == null) {
                    data = practice.toString();
                    ids = String.valueOf(practice.getId());
                } else {
                    data += "#" + practice.toString();
                    ids += "," + practice.getId();
                }
            }
        }
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected Handler createHandler() {
        // Lazy and idempotent, so the constructor's call and later calls share one instance.
        // Handler() binds it to the creating thread's Looper.
        if (this.handler == null) {
            this.handler = new PracticeSyncHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new PracticeSyncThread(this).start();
    }

    protected Simple uploadPractices() {
        Simple simple = null;
        // Returns null when posting, reading or parsing throws, because simple is set only after
        // parsing succeeds.
        try {
            PracticeSyncParams params = new PracticeSyncParams(this);
            simple = (Simple) parseResponse(StringUtils.readString(ApiClient.getInstance()
                    .post("http://api.quizapp.example/?g=android&m=questions&a=download_user_answers", params)).trim(), Simple.class);
            return simple;
        } catch (Exception e) {
            e.printStackTrace();
            return simple;
        }
    }
}
