/*
 * Refreshes question types from the advanced settings screen behind a loading dialog. An error
 * hides the dialog and shows the error text. A success hides it, empties the type table and
 * inserts the received list before a toast.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.util.ToastUtils;

class QtypeRefreshCallback implements QuestionCategoryLoader.Listener {
    final AdvanceSettingActivity activity;
    QtypeRefreshCallback(AdvanceSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog("正在刷新类目");
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtils.showToast(activity.appContext, message);
    }

    @Override
    public void onLoaded(QtypeList result) {
        activity.hideLoading();
        // Purging before inserting leaves only the newly loaded types in the table; on error the
        // table is not touched at all.
        QtypeDao.purgeAll();
        QtypeDao.insertAll(result.getList());
        ToastUtils.showToast(activity.appContext, "刷新成功");
    }
}
