/*
 * Notification record with type, title, content, sender, icon, URL, date, parameters and a read
 * marker, exposed through plain getters and setters. The NOTICE_RECEIVE_* constants give the type
 * codes 0 to 4 that notice_type is meant to carry; nothing here maps a code to behaviour or
 * rejects other values.
 */
package com.brabelio.lib.bean;

/**
 * 收到通知
 *
 */
public class Notice extends BaseBean {
    /**
     * 默认
     */
    public static final int NOTICE_RECEIVE_DEFALUT = 0;

    /**
     * 收到回答请求
     */
    public static final int NOTICE_RECEIVE_ANSWER_REQUEST = 2;

    /**
     * 收到错误请求
     */
    public static final int NOTICE_RECEIVE_WORNG_REQUEST = 1;

    /**
     * 收到问题请求
     */
    public static final int NOTICE_RECEIVE_PROBLEM_REQUEST = 3;
    /**
     * 链接
     */
    public static final int NOTICE_RECEIVE_URL = 4;
    /**
     * Protected rather than private, so subclasses can read and write the id directly as well as
     * through getId and setId.
     */
    protected int id;
    /**
     * Holds one of the NOTICE_RECEIVE_* codes by convention; the codes are not in declaration
     * order, wrong request is 1 and answer request is 2.
     */
    private int notice_type;
    private String notice_title;
    private String notice_content;
    private String notice_sender_name;
    private String notice_icon;
    private String notice_sub_title;
    private String notice_url;
    /**
     * A long, unlike the string fields around it; the class stores it without conversion and does
     * not fix its unit.
     */
    private long notice_date;
    private String notice_params;
    /**
     * Read marker kept as an int, not a boolean, so any value passes through setNotice_have_read
     * unchanged.
     */
    private int notice_have_read;

    public int getNotice_type() {
        return notice_type;
    }

    public String getNotice_url() {
        return notice_url;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public long getNotice_date() {
        return notice_date;
    }

    public void setNotice_date(long notice_date) {
        this.notice_date = notice_date;
    }

    public String getNotice_params() {
        return notice_params;
    }

    public void setNotice_params(String notice_params) {
        this.notice_params = notice_params;
    }

    public String getNotice_sender_name() {
        return notice_sender_name;
    }

    public void setNotice_sender_name(String notice_sender_name) {
        this.notice_sender_name = notice_sender_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotice_sub_title() {
        return notice_sub_title;
    }

    public void setNotice_sub_title(String notice_sub_title) {
        this.notice_sub_title = notice_sub_title;
    }

    public String getNotice_icon() {
        return notice_icon;
    }

    public void setNotice_icon(String notice_icon) {
        this.notice_icon = notice_icon;
    }

    public int getNotice_have_read() {
        return notice_have_read;
    }

    public void setNotice_have_read(int notice_have_read) {
        this.notice_have_read = notice_have_read;
    }
}
