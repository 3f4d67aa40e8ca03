/*
 * Handles the channel list step of app start. On success the received list is written through
 * ChannelDao, and on success or error the countLoaded flag is set before AppStart's
 * openNextWhenLoaded is called.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.loader.ChannelRequest;

class ChannelInitCallback implements ChannelRequest.ChannelListener {
    final AppStart start;
    ChannelInitCallback(AppStart start){
        this.start = start;
    }
    @Override
    public void onStart(String message) {
        start.setStatusText("正在初始化百宝箱");
    }

    @Override
    public void onError(String message) {
        start.countLoaded = true;
        start.openNextWhenLoaded();
    }

    @Override
    public void onLoaded(ChannelList channelResult) {
        start.setStatusText("百宝箱初始化成功");
        // The list is stored before the flag is set, so the data is in place by the time
        // openNextWhenLoaded runs.
        ChannelDao.updateChannels(channelResult.getList());
        start.countLoaded = true;
        start.openNextWhenLoaded();
    }
}
