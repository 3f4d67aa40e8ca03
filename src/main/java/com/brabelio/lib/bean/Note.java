/*
 * Plain data holder for one note: nine fields, each read and written through a getter and setter
 * pair with no checks, defaults or conversions, so every value comes back exactly as it was set.
 */
package com.brabelio.lib.bean;

/**
 * 笔记
 *
 */
public class Note extends BaseBean {

    private int id;
    private int appId;
    private int questionId;
    private String noteContent;
    private int noteCategory;
    /**
     * Both timestamps are long, unlike the String createdAt of UpdateLog; this class fixes no
     * unit, so whoever writes and reads a Note must agree on one.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * Any int is accepted for the flags below; nothing in this class gives their values a meaning.
     */
    private int delFlag;
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public int getNoteCategory() {
        return noteCategory;
    }

    public void setNoteCategory(int noteCategory) {
        this.noteCategory = noteCategory;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
