/*
 * Writes the loaded software list through SoftDao.insertAll. The start and error callbacks do
 * nothing, so a failed load leaves stored data unchanged and shows the user nothing.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.loader.SoftListLoader;

class SoftListLoadListener implements SoftListLoader.Listener {
    final UserCenterFragment fragment;

    SoftListLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onLoaded(SoftList value) {
        SoftDao.insertAll(value.getList());
    }
}
