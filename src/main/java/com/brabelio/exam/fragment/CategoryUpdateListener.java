/*
 * Updates changed categories one after another for HomeFragmentNew. Each finished category has its
 * version synced and is dropped from the static HomeFragmentNew.categoryList, and the next head
 * goes to startCategoryDownload until the list is empty. A loading dialog is shown on start and
 * hidden on error or after the last category; the updating flag is cleared on both outcomes.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.util.PrefsHelper;

class CategoryUpdateListener implements QuestionListLoader.Listener {
    final HomeFragmentNew fragment;
    final Category category;

    CategoryUpdateListener(HomeFragmentNew fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onStart(String msg) {
        fragment.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        fragment.hideLoading();
        ToastUtils.showToast(fragment.hostActivity, msg);
        fragment.updating = false;
    }

    @Override
    public void onPage(QuestionList list, int page, int totalPageCount) {
    }

    @Override
    public void onFinished() {
        fragment.updating = false;
        // The version sync runs before the list is advanced, so it also happens for the last
        // category.
        CategoryDao.syncVersion(category.getId());
        HomeFragmentNew.categoryList.remove(category);
        if (HomeFragmentNew.categoryList.size() > 0) {
            fragment.startCategoryDownload(HomeFragmentNew.categoryList.get(0));
        } else {
            // The dialog is hidden only once no categories remain.
            fragment.hideLoading();
            ToastUtils.showToastWithImage(fragment.hostActivity, "全部解压完成",
                    R.drawable.icon_toast_good_white);
            PrefsHelper.putBoolean(fragment.hostActivity, "download_all_questions", true);
        }
    }
}
