/*
 * Reports the category step of app start to AppStart. It marks that step as loaded on both success
 * and error, then calls openNextWhenLoaded so AppStart can check its startup flags.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.loader.QuestionCategoryRequest;

class CategoryInitCallback implements QuestionCategoryRequest.QuestionCategoryListener {
        final AppStart start;
        CategoryInitCallback(AppStart start){
            this.start = start;
        }
        @Override
        public void onStart(String message) {
            start.setStatusText("正在初始化分类");
        }

        @Override
        public void onError(String message) {
            // An error sets the same flag as success, just without a status message, so a failed
            // category load still counts as a finished step.
            start.categoriesLoaded = true;
            start.openNextWhenLoaded();
        }

        @Override
        public void onLoaded(CategoryList categoryLists) {
            start.setStatusText("初始化分类成功");
            start.categoriesLoaded = true;
            start.openNextWhenLoaded();
        }
}
