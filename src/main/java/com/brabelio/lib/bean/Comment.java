/*
 * Comment record with author and article ids, text, time, several counters and audit state. Most
 * fields have a plain getter and setter pair with no checks, and the serialVersionUID is exposed
 * through a static getter.
 */
package com.brabelio.lib.bean;

/**
 * 评论实体类
 *
 */
public class Comment extends BaseBean {

    /**
     * Pinned at 1, so Java serialization keeps the same class ID even when fields change.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int comment_user_id;
    private int comment_article_id;
    private String comment_content;
    /**
     * Kept as text exactly as supplied; the class neither parses nor formats it.
     */
    private String comment_datetime;
    private int comment_ding;
    private int comment_jing;
    private int comment_refer;
    /**
     * Stored beside comment_refer, but the class does not tie them together, so setting one leaves
     * the other as it was.
     */
    private String comment_refer_content;
    private int comment_praise;

    /**
     * Status and audit user and time are independent plain values; no method here checks that they
     * are set together.
     */
    private int comment_status;
    private int comment_audit_user;
    private String comment_audit_time;

    public int getId() {
        return id;
    }

    /**
     * Setters in this class store what they are given, so zero or negative ids and null strings
     * are accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(int comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_datetime() {
        return comment_datetime;
    }

    public void setComment_datetime(String comment_datetime) {
        this.comment_datetime = comment_datetime;
    }

    public int getComment_ding() {
        return comment_ding;
    }

    public void setComment_ding(int comment_ding) {
        this.comment_ding = comment_ding;
    }

    public int getComment_jing() {
        return comment_jing;
    }

    public void setComment_jing(int comment_jing) {
        this.comment_jing = comment_jing;
    }

    public int getComment_refer() {
        return comment_refer;
    }

    public void setComment_refer(int comment_refer) {
        this.comment_refer = comment_refer;
    }

    public String getComment_refer_content() {
        return comment_refer_content;
    }

    public void setComment_refer_content(String comment_refer_content) {
        this.comment_refer_content = comment_refer_content;
    }

    public int getComment_praise() {
        return comment_praise;
    }

    public void setComment_praise(int comment_praise) {
        this.comment_praise = comment_praise;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public int getComment_audit_user() {
        return comment_audit_user;
    }

    public void setComment_audit_user(int comment_audit_user) {
        this.comment_audit_user = comment_audit_user;
    }

    public String getComment_audit_time() {
        return comment_audit_time;
    }

    public void setComment_audit_time(String comment_audit_time) {
        this.comment_audit_time = comment_audit_time;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
