/*
 * Data holder for one question-bank category as returned by the server, inheriting error_message
 * from BaseBean. Every field is an int or String with a plain getter and setter and no checks, so
 * unset ints read as 0 and unset strings as null.
 */
package com.brabelio.lib.bean;

/**
 * 题库分类(章节)
 *
 */
public class Category extends BaseBean {

    /**
     * Kinds of category held in type: chapters, past exam papers and simulated exams.
     */
    public static final int CHAPTER = 1;
    public static final int HISTORY = 2;
    public static final int EXAM = 3;

    private int id;
    private String name;
    private String desc;
    /**
     * Nothing in this class limits type to the three constants; any int is stored.
     */
    private int type;
    /**
     * Reads 0 when the server sends no parent.
     */
    private int parentId;
    /**
     * version and newVersion are kept apart; nothing here compares them.
     */
    private int version;
    private int newVersion;
    private int count;
    /**
     * Held as ints, not booleans; this class gives no meaning to their values.
     */
    private int isFree;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
