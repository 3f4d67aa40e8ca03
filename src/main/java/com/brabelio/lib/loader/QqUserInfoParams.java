package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * Form parameters for the QQ server login, copying the task's openid and access token at
 * construction.
 */
class QqUserInfoParams extends HashMap {
    final QqUserInfoTask task;

    QqUserInfoParams(QqUserInfoTask qqUserInfoTask) {
        this.task = qqUserInfoTask;
        put("openid", this.task.openid);
        put("access_token", this.task.accessToken);
    }
}
