/*
 * Uploads a batch of favorited questions to the server on a background thread and reports the
 * outcome through a listener. The constructor flattens the questions into one data string and an
 * id list. submit starts FavoriteSyncThread, which calls uploadFavorites and, on success, marks
 * those ids as synced. FavoriteSyncHandler delivers the thread's messages to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class FavoriteSyncTask extends BaseTask {
    public interface FavoriteSyncListener extends TaskListener {
        void onResult(int result);
    }

    /**
     * Should be set before submit. FavoriteSyncHandler reads it for each message, so while it is
     * null the results are silently dropped.
     */
    FavoriteSyncListener listener;

    public void setListener(FavoriteSyncListener listener) {
        this.listener = listener;
    }

    /**
     * Both stay null when the list is null or empty. data goes into the request, and ids goes to
     * QuestionDao.markSynced after a successful upload.
     */
    String data = null;
    String ids = null;

    public FavoriteSyncTask(AppContext appContext, List list) {
        super(appContext);
        this.handler = createHandler();
        // data joins the favorites with '#', ids joins their ids with ','
        if (list != null && list.size() > 0) {
            Question question;
            for (Object obj : list) {
                question = (Question) obj;
                // Example: questions with ids 3 and 7 give ids "3,7" and data "A#B", where A and B
                // are their getFavFormartString values.
                if (data == null) {
                    data = question.getFavFormartString();
                    ids = String.valueOf(question.getId());
                } else {
                    data += "#" + question.getFavFormartString();
                    ids += "," + question.getId();
                }
            }
        }
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected Handler createHandler() {
        // Lazy and idempotent, so the constructor's call and any later call return the same
        // instance. Handler() binds it to the Looper of the thread that creates the task.
        if (this.handler == null) {
            this.handler = new FavoriteSyncHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new FavoriteSyncThread(this).start();
    }

    protected Simple uploadFavorites() {
        Simple simple = null;
        // Returns null if posting, reading or parsing throws, because simple is assigned only
        // after a successful parse.
        try {
            FavoriteSyncParams params = new FavoriteSyncParams(this);
            simple = (Simple) parseResponse(StringUtils.readString(ApiClient.getInstance()
                    .post("http://api.quizapp.example/?g=android&m=questions&a=upload_favs", params)).trim(), Simple.class);
            return simple;
        } catch (Exception e) {
            e.printStackTrace();
            return simple;
        }
    }
}
