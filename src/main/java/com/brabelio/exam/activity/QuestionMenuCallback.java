/*
 * Applies choices from the practice options popup to the question screen, reached through the
 * owning click listener's activity field. Theme and text size are saved to preferences and then
 * applied. Auto sliding is set only on the activity. Sharing builds text from the current
 * question. Update removes the category's stored questions and then asks the activity to upgrade
 * them.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.popup.PracticeOptionPopup;
import com.brabelio.lib.param.ParamUtils;
import com.brabelio.lib.config.PrefConstants;
import com.brabelio.lib.constant.PracticeConstants;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.ShareTask;
import com.brabelio.lib.util.PrefsHelper;

class QuestionMenuCallback implements PracticeOptionPopup.OptionListener {
    final QuestionMenuClickListener owner;

    QuestionMenuCallback(QuestionMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onThemeChanged(int newTheme) {
        // The theme is saved before it is applied, so the choice persists beyond this screen.
        PrefsHelper.putInt(this.owner.activity.appContext, PrefConstants.KEY_THEME, newTheme);
        this.owner.activity.applyTheme(newTheme);
    }

    @Override
    public void onShareClicked() {
        if (this.owner.activity.currentQuestion != null) {
            // The share text is the common subject, the subject and the answers, joined by
            // newlines. Nothing is shared when no question is shown.
            String content = this.owner.activity.currentQuestion.getCommonSubject() + "\n" + this.owner.activity.currentQuestion.getSubject() + "\n" + this.owner.activity.currentQuestion.getAnswers();
            // The link and the image URL are read from ConfigDao, each with a fallback value
            // passed in.
            String url = ConfigDao.getConfigValueOrDefault("share_url", ParamUtils.getShareParam(this.owner.activity.appContext));
            new ShareTask(this.owner.activity.appContext, content, ConfigDao.getConfigValueOrDefault("share_image", "http://www.examapp.example/share.jpg"), url).submit();
        }
    }

    @Override
    public void onTextSizeChanged(int action) {
        // Up and down each move the size by exactly one, for example 16 becomes 17. Any other
        // action value resets it to the default. The value is stored before setTextSize applies
        // it.
        if (action == PrefConstants.TEXT_SIZE_UP) {
            this.owner.activity.textSize++;
        } else if (action == PrefConstants.TEXT_SIZE_DOWN) {
            this.owner.activity.textSize--;
        } else {
            this.owner.activity.textSize = PracticeConstants.DEFAULT_TEXT_SIZE;
        }
        PrefsHelper.putInt(this.owner.activity.appContext, PrefConstants.KEY_TEXT_SIZE, this.owner.activity.textSize);
        this.owner.activity.setTextSize(this.owner.activity.textSize);
    }

    @Override
    public void onAutoSlidingChanged(boolean autoSliding) {
        this.owner.activity.autoSliding = autoSliding;
    }

    @Override
    public void onUpdateClicked() {
        // The order matters: the category's stored questions are deleted first, and only then is
        // upgradeQuestions called for the same category id.
        QuestionDao.deleteByCatId(this.owner.activity.categoryId);
        this.owner.activity.upgradeQuestions(this.owner.activity.categoryId);
    }
}
