/*
 * Saves or clears a question's note from the note popup, then shows a success toast and starts
 * syncing every note NoteDao lists as unsynced.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.popup.NotePopup;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.loader.NoteSyncTask;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class QuestionNoteSaveListener implements NotePopup.NoteListener{
	final QuestionActivity questionActivity;

	QuestionNoteSaveListener(QuestionActivity questionActivity) {
		this.questionActivity = questionActivity;
	}
	@Override
	public void onNoteSubmit(int questionId, String content) {
		// Empty content marks the question's note deleted instead of saving it; in both cases the
		// toast and the sync still follow.
		if(!StringUtils.isEmpty(content)){
			NoteDao.saveNote(questionId, content);
		}else{
			NoteDao.markDeletedByQuestionId(questionId);
		}
		ToastUtils.showToast(questionActivity.appContext, "笔记保存成功");
		new NoteSyncTask(questionActivity.appContext, NoteDao.listUnsynced()).submit();
	}
}
