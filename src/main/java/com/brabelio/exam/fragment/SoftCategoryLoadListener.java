/*
 * Stores the loaded software categories with SoftCategoryDao.insertAll and reports a load failure
 * as a toast that includes the loader's message. The start callback does nothing.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.loader.SoftCategoryLoader;
import com.brabelio.lib.util.ToastUtils;

class SoftCategoryLoadListener implements SoftCategoryLoader.Listener {
    final UserCenterFragment fragment;

    SoftCategoryLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
        // The loader's message goes inside parentheses in the failure text; for example, timeout
        // appears as (timeout).
        ToastUtils.showToastWithImage(fragment.activity, "数据分类初始化失败(" + message + ")", R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onLoaded(SoftCategoryList value) {
        SoftCategoryDao.insertAll(value.getList());
    }
}
