/*
 * Reacts to a question page's events in QuestionActivity. Right or wrong answers are recorded in
 * the activity's result list at the current index, statistics are refreshed and a sound is played.
 * Users without user info are sent to LoginActivity. The confirm, feedback, analysis and note
 * popups are created on the activity on first use and reused afterwards; the last three are shown
 * for the activity's currentQuestion.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.R;
import com.brabelio.exam.popup.AnalysisPopup;
import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.exam.popup.FeedbackPopup;
import com.brabelio.exam.popup.NotePopup;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

class QuestionViewListener implements QuestionView.OnStatusChangeListener{
	final QuestionActivity questionActivity;
	QuestionViewListener(QuestionActivity questionActivity){
		this.questionActivity = questionActivity;
	}
	@Override
	public void onAnswerWrong(Question question, String answer) {
		Logger.error("您选错了!"+question.getId());
		// This overwrites the slot at currentIndex, so answering the same question again replaces
		// its earlier result.
		questionActivity.resultList.set(questionActivity.currentIndex, (byte)Practice.WRONG);
		questionActivity.updateStatisticsButton();
		questionActivity.playErrorSound();
	}
	@Override
	public void onAnswerCorrect(Question question) {
		Logger.error("您选对了!"+question.getId());
		questionActivity.resultList.set(questionActivity.currentIndex, (byte)Practice.RIGHT);
		// The pager only advances when a next page exists: on the last of 10 questions, item 9+1
		// is not below 10, so the pager stays where it is.
		if(questionActivity.autoSliding) //如果开启了自动跳转,则进入下一题.
			if(questionActivity.questionPager.getCurrentItem()+1<questionActivity.questionList.size())
				questionActivity.questionPager.setCurrentItem(questionActivity.questionPager.getCurrentItem()+1);
		questionActivity.updateStatisticsButton();
		questionActivity.playRightSound();
	}
	@Override
	public void onExplainRequested() {
		//获取解析,需要登录
		if(questionActivity.appContext.getUserInfo()==null){
			Intent intent = new Intent(questionActivity.appContext,LoginActivity.class);
			questionActivity.startActivity(intent);
			return;
		}
	}
	@Override
	public void onAnswerMissing() {
		Logger.error("onAnswerDownload");
		// The checks run in order: login, then the current question, then its category in
		// CategoryDao. The first check that fails ends the call with a toast or a log line.
		if(questionActivity.appContext.getUserInfo()==null){
			ToastUtils.showToastWithImage(questionActivity.appContext, "请先登陆后再免费使用", R.drawable.icon_toast_info_white);
			Intent intent = new Intent(questionActivity.appContext,LoginActivity.class);
			questionActivity.startActivity(intent);
		}else if(questionActivity.currentQuestion==null){
			Logger.error("未发现试题");
		}else if((CategoryDao.getCategory(questionActivity.currentQuestion.getCatId()))==null){
			Logger.error("未发现试题分类");
		}else{
			Logger.error("发现分类");
			// The popup is created once and reused; its listener is the activity's
			// confirmListener, which handles the first button.
			if(questionActivity.confirmPopup == null){
				questionActivity.confirmPopup = new ConfirmPopup(questionActivity.appContext);
				questionActivity.confirmPopup.setListener(questionActivity.confirmListener);
			}
			// The message and button text are set on every call because the same popup object is
			// kept and reused.
			questionActivity.confirmPopup.setMessage("下载答案以后,可以离线使用,不耗费一丁点流量.");
			questionActivity.confirmPopup.setFirstButtonText("下载答案");
			questionActivity.confirmPopup.show(questionActivity);
		}
	}
	@Override
	public void onFeedbackRequested(int questionId) {
		//纠错反馈
		if(questionActivity.feedbackPopup == null){
			questionActivity.feedbackPopup = new FeedbackPopup(questionActivity);
			questionActivity.feedbackPopup.setListener(questionActivity.feedbackListener);
			questionActivity.feedbackPopup.applyTheme(questionActivity.themeType);
		}
		// The popup is given the activity's currentQuestion; the questionId argument is not used
		// to look the question up.
		questionActivity.feedbackPopup.show(questionActivity,questionActivity.currentQuestion);
		
	}
	@Override
	public void onAnalysisRequested(int questionId) {
		// Built, given its listener and themed only on first use, like the feedback popup.
		if(questionActivity.analysisPopup == null){
			questionActivity.analysisPopup = new AnalysisPopup(questionActivity);
			questionActivity.analysisPopup.setListener(questionActivity.analysisSubmitListener);
			questionActivity.analysisPopup.setTheme(questionActivity.themeType);
		}
		questionActivity.analysisPopup.show(questionActivity,questionActivity.currentQuestion);
	}
	@Override
	public void onImageClicked(String imagePath) {
		questionActivity.showImage(imagePath);
	}
	@Override
	public void onNoteRequested(int questionId) {
		// Built, given its listener and themed only on first use; it always shows for the
		// activity's currentQuestion.
		if(questionActivity.notePopup == null){
			questionActivity.notePopup = new NotePopup(questionActivity);
			questionActivity.notePopup.setListener(questionActivity.noteListener);
			questionActivity.notePopup.applyTheme(questionActivity.themeType);
		}
		questionActivity.notePopup.show(questionActivity,questionActivity.currentQuestion);
	}
}
