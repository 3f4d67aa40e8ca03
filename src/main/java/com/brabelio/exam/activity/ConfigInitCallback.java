/*
 * Handles the configuration step of app start. On success the received configs are saved through
 * ConfigDao, then configLoaded is set and openNextWhenLoaded is called. An error sets the same
 * flag and makes the same call without saving anything.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ConfigLoader;

class ConfigInitCallback implements ConfigLoader.ConfigListener {
    final AppStart start;
    ConfigInitCallback(AppStart start){
        this.start = start;
    }

    @Override
    public void onStart(String message) {
        start.setStatusText("正在初始化配置信息");
    }

    @Override
    public void onError(String message) {
        start.configLoaded = true;
        start.openNextWhenLoaded();
    }

    @Override
    public void onConfigLoaded(ConfigList configResult) {
        start.setStatusText("配置信息初始化完成");
        // Saving happens before the flag is set, so the configs are stored when openNextWhenLoaded
        // runs.
        ConfigDao.saveConfigs(configResult.getList());
        start.configLoaded = true;
        start.openNextWhenLoaded();
    }
}
