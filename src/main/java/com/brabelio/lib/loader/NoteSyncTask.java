/*
 * Uploads a copied list of notes to a remote save endpoint and counts how many the server accepts.
 * The constructor sets up a NoteSyncHandler and copies the list, and submit starts a
 * NoteSyncThread2 with this task. uploadNotes posts each note in turn, marks accepted ones as
 * synced through NoteDao, then purges deleted notes.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NoteSyncTask extends BaseTask {
    public interface NoteSyncListener extends TaskListener {
        void onResult(int savedCount);
    }

    NoteSyncListener listener;

    public void setListener(NoteSyncListener noteSyncListener) {
        this.listener = noteSyncListener;
    }

    ArrayList notes = new ArrayList();

    public NoteSyncTask(AppContext appContext, List list) {
        super(appContext);
        this.handler = createHandler();
        this.notes.addAll(list);
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected Handler createHandler() {
        // A handler is built only when none exists, so repeated calls return the same instance.
        if (this.handler == null) {
            this.handler = new NoteSyncHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new NoteSyncThread2(this).start();
    }

    // Uploads the notes one by one and returns how many were saved
    protected Integer uploadNotes() {
        int savedCount = 0;
        try {
            Note note;
            Simple simple;
            Integer countSoFar;
            Iterator it = this.notes.iterator();
            while (true) {
                // Taken before the hasNext check, so when the loop ends countSoFar equals the
                // final savedCount; with two notes both saved, it goes 0, 1, 2 and 2 is returned.
                countSoFar = savedCount;
                if (!it.hasNext()) {
                    break;
                }
                note = (Note) it.next();
                NoteSyncParams params = new NoteSyncParams(this, note);
                simple = (Simple) parseResponse(StringUtils.readString(ApiClient.getInstance()
                        .post("http://api.quizapp.example/?g=android&m=note&a=save", params)).trim(), Simple.class);
                if (isSuccess(simple)) {
                    savedCount = countSoFar + 1;
                    // Notes whose response is not a success stay unsynced.
                    NoteDao.markSynced(String.valueOf(note.getId()));
                }
            }
            Integer result = Integer.valueOf(countSoFar);
            // Runs only once every note has been posted without an exception.
            NoteDao.purgeDeleted();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown, so that NoteSyncThread2 reports the failure instead of a count.
            throw new RuntimeException(e);
        }
    }
}
