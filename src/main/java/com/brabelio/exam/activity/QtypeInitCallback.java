/*
 * Handles the question type step of app start. On success the received types are inserted through
 * QtypeDao, then qtypeLoaded is set and openNextWhenLoaded is called. On error the flag is set and
 * the same call is made with nothing inserted.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.loader.QuestionCategoryLoader;

class QtypeInitCallback implements QuestionCategoryLoader.Listener {
        final AppStart start;
        QtypeInitCallback(AppStart start){
            this.start = start;
        }

        @Override
        public void onStart(String message) {
            start.setStatusText("正在初始化题目类型");
        }

        @Override
        public void onError(String message) {
            start.qtypeLoaded = true;
            start.openNextWhenLoaded();
        }

        @Override
        public void onLoaded(QtypeList result) {
            start.setStatusText("题目类型初始化成功");
            // Unlike QtypeRefreshCallback, no purgeAll runs before this insert.
            QtypeDao.insertAll(result.getList());
            start.qtypeLoaded = true;
            start.openNextWhenLoaded();
        }
}
