/*
 * Receives fetched notices, stores the whole list through the notice DAO and then has the service
 * post a notification for each one in list order. Start and error events do nothing.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.bean.NoticeList;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.loader.NoticeLoader;

import java.util.Iterator;

class NoticeFetchCallback implements NoticeLoader.NoticeListener {
    final NoticeService service;

    NoticeFetchCallback(NoticeService service) {
        this.service = service;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onNoticesLoaded(NoticeList noticeList) {
        NoticeDao.importNotices(noticeList.getList());
        Iterator it = noticeList.getList().iterator();
        // showNotice reuses one notification id, so each pass replaces the previous notification
        // and only the last notice in the list stays visible.
        while (it.hasNext()) {
            this.service.showNotice((Notice) it.next());
        }
    }
}
