package com.brabelio.lib.bean;

/**
 * 服务器返回的对象基类
 *
 */
public class BaseBean extends BaseModle {

    /**
     * Null while the request succeeded; BaseTask.isSuccess tests for null. A server error or a
     * parse failure puts the message here.
     */
    private String error_message;

    /**
     * Check this for null before relying on the other fields.
     */
    public String getError_message() {
        return error_message;
    }

    /**
     * Any non-null value, even an empty one, makes a null check report failure.
     */
    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
