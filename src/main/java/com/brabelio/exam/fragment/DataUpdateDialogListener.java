/*
 * Handles the answer to the data-update confirmation. Any non-zero action loads the categories
 * with updates into the static HomeFragmentNew.categoryList and starts the chained update from its
 * head, which CategoryUpdateListener then continues.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.ToastUtils;

class DataUpdateDialogListener implements ConfirmDialog.ConfirmListener {
    final HomeFragmentNew fragment;

    DataUpdateDialogListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int action) {
        // Action 0 does nothing. A null or empty result only shows a completion toast.
        if (action != 0) {
            HomeFragmentNew.categoryList = CategoryDao.getUpdatedCategories();
            if (HomeFragmentNew.categoryList != null && HomeFragmentNew.categoryList.size() > 0) {
                fragment.startCategoryDownload(HomeFragmentNew.categoryList.get(0));
            } else {
                ToastUtils.showToastWithImage(fragment.hostActivity, "数据更新完成", R.drawable.icon_toast_info_white);
            }
        }
    }

    @Override
    public void onDismiss() {
    }
}
