/*
 * Deletes all locally stored questions once the user confirms, clears the download_all_questions
 * flag, and reports success in a toast.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ToastUtils;

class AdvanceSettingDeleteConfirmListener implements ConfirmDialog.ConfirmListener {

    final AdvanceSettingActivity activity;

    AdvanceSettingDeleteConfirmListener (AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(int which) {
        // 确认后删除本地题目数据
        if (which == 1) {
            activity.showLoadingDialog("正在删除,可能需要较长时间！请稍候");
            // The loading dialog is shown before this delete and hidden only after the flag is
            // reset.
            QuestionDao.deleteAll();
            PrefsHelper.putBoolean(activity.appContext, "download_all_questions", false);
            activity.hideLoading();
            ToastUtils.showToast(activity.appContext, "题目数据删除成功");
        }
    }

}
