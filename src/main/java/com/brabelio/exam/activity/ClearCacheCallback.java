/*
 * Acts on the settings screen's cache-clearing confirmation. Only the first button does anything:
 * it resets two stored download flags to false, deletes every stored question through QuestionDao
 * and confirms with a toast.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ToastUtils;

class ClearCacheCallback implements ConfirmPopup.ConfirmListener {
    final SettingActivity activity;
    ClearCacheCallback(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSecondButtonClick(Button button) {

    }

    @Override
    public void onFirstButtonClick(Button button) {
        // Both preference flags go back to false in the same action that empties the question
        // table, so preferences and stored questions are cleared together.
        PrefsHelper.putBoolean(activity.context, "download_all_questions",false);
        PrefsHelper.putBoolean(activity.context,"resource_downloaded",false);
        QuestionDao.deleteAll();
        ToastUtils.showToast(activity.context,"缓存清除成功");
    }

    @Override
    public void onConfirm() {

    }
}
