/*
 * Receives the loader callbacks for one category and, once that category finishes, removes it from
 * the UserCenterFragment queue and hands the new head of the queue to downloadCategory. The
 * fragment's requesting flag is cleared on both error and finish. Page callbacks are ignored.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ToastUtils;

/**
 * Drives the chained download of every leaf category, one at a time, using the fragment's
 * downloadQueue as the queue.
 */
class CategoryDownloadListener implements QuestionListLoader.Listener {
    final UserCenterFragment fragment;
    final Category category;

    CategoryDownloadListener(UserCenterFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onStart(String message) {
        ToastUtils.showToast(fragment.activity, "分类[" + category.getName() + "]开始解压");
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(fragment.activity, message);
        // An error ends the chain. The category stays in the queue and no next download starts;
        // only the requesting flag is cleared.
        fragment.requesting = false;
    }

    @Override
    public void onFinished() {
        fragment.requesting = false;
        ToastUtils.showToast(fragment.activity, "分类[" + category.getName() + "]解压完成");
        // Removing before the size check is what moves the chain forward. With three queued, the
        // first finish leaves two and starts the new head.
        fragment.downloadQueue.remove(category);
        if (fragment.downloadQueue.size() > 0) {
            fragment.downloadCategory(fragment.downloadQueue.get(0));
        } else {
            ToastUtils.showToastWithImage(fragment.activity, "全部解压完成", R.drawable.icon_toast_good_white);
            // The user-center menu reads this stored flag and refuses to start a new full
            // download.
            PrefsHelper.putBoolean(fragment.activity, "download_all_questions", true);
        }
    }

    @Override
    public void onPage(QuestionList list, int page, int totalPageCount) {
    }
}
