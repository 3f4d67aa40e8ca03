/*
 * Holds one recommended-app category: id, name, parent id, sequence number and picture, each
 * stored as set with no checks.
 */
package com.brabelio.lib.bean;

/**
 * 应用推荐分类
 *
 */
public class SoftCategory extends BaseBean {

    private int id;
    private String category_name;
    /**
     * The parent is only an int id; nothing here looks it up or stops a category from naming
     * itself as parent.
     */
    private int category_parent_id;
    /**
     * Stored as given; nothing in this class sorts by it.
     */
    private int category_seq;
    private String category_picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCategory_parent_id() {
        return category_parent_id;
    }

    public void setCategory_parent_id(int category_parent_id) {
        this.category_parent_id = category_parent_id;
    }

    public int getCategory_seq() {
        return category_seq;
    }

    public void setCategory_seq(int category_seq) {
        this.category_seq = category_seq;
    }

    public String getCategory_picture() {
        return category_picture;
    }

    public void setCategory_picture(String category_picture) {
        this.category_picture = category_picture;
    }
}
