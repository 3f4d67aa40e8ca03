/*
 * Recommended-app record holding id, sequence number, name, description, download URL, category
 * id, logo, picture and package name, each through a getter and setter that store values as given.
 */
package com.brabelio.lib.bean;

/**
 * 应用推荐
 *
 */
public class Soft extends BaseBean {

    /**
     * No setter validates its input, so zero ids, negative values and null strings are all stored
     * unchanged.
     */
    private int id;
    private int soft_seq;
    private String soft_name;
    private String soft_desc;
    /**
     * URL and image fields are plain strings; nothing here checks their format.
     */
    private String soft_download_url;
    /**
     * A bare int; this class does not link it to any SoftCategory entry.
     */
    private int soft_category_id;
    private String soft_logo;
    private String soft_picture;
    /**
     * Kept as given, with no check that it is a valid package name.
     */
    private String soft_package_name;


    public int getId() {
        return id;
    }

    public int getSoft_seq() {
        return soft_seq;
    }

    public void setSoft_seq(int soft_seq) {
        this.soft_seq = soft_seq;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSoft_name() {
        return soft_name;
    }

    public void setSoft_name(String soft_name) {
        this.soft_name = soft_name;
    }

    public String getSoft_desc() {
        return soft_desc;
    }

    public void setSoft_desc(String soft_desc) {
        this.soft_desc = soft_desc;
    }

    public String getSoft_download_url() {
        return soft_download_url;
    }

    public void setSoft_download_url(String soft_download_url) {
        this.soft_download_url = soft_download_url;
    }

    public int getSoft_category_id() {
        return soft_category_id;
    }

    public void setSoft_category_id(int soft_category_id) {
        this.soft_category_id = soft_category_id;
    }

    public String getSoft_logo() {
        return soft_logo;
    }

    public void setSoft_logo(String soft_logo) {
        this.soft_logo = soft_logo;
    }

    public String getSoft_picture() {
        return soft_picture;
    }

    public void setSoft_picture(String soft_picture) {
        this.soft_picture = soft_picture;
    }

    public String getSoft_package_name() {
        return soft_package_name;
    }

    public void setSoft_package_name(String soft_package_name) {
        this.soft_package_name = soft_package_name;
    }


}
