/*
 * Holds one update log entry, its text and its creation time, both as Strings returned exactly as
 * set, so the time is not parsed here.
 */
package com.brabelio.lib.bean;

/**
 * 更新日志
 *
 */
public class UpdateLog extends BaseBean {

    private String log;
    private String createdAt;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
