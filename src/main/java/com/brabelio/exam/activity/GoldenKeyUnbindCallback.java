/*
 * Handles the key unbind request; on success it deletes all locally stored questions, hides
 * loading, confirms with a toast and refreshes the activity's details from the returned key.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.GoldenkeyUnbinder;
import com.brabelio.lib.util.ToastUtils;

class GoldenKeyUnbindCallback implements GoldenkeyUnbinder.GoldenkeyUnbindListener {

    final GoldenKeyActivity activity;

    GoldenKeyUnbindCallback (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String error) {
        activity.hideLoading();
        ToastUtils.showToastWithImage(activity.appContext, error, R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onUnbindResult(Goldenkey goldenkey) {
        // The question store is wiped first, before any interface update.
        QuestionDao.deleteAll();
        activity.hideLoading();
        ToastUtils.showToastWithImage(activity.appContext, "解除绑定成功", R.drawable.icon_toast_good_white);
        activity.fillDetails(goldenkey);
    }

}
