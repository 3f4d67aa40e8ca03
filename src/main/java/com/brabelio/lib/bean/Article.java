/*
 * Data holder for one article as returned by the server, inheriting error_message from BaseBean.
 * Each field has a plain getter and setter with no checks, so unset strings and the image list
 * read as null and the id as 0.
 */
package com.brabelio.lib.bean;

import java.util.List;

/**
 * 文章
 *
 */
public class Article extends BaseBean {

    private int id;
    private String title;
    private String ptime;
    private String source;
    private String body;
    private String cover;
    private String url_mp4;
    /**
     * The setter stores the given list itself, so changes made by the caller afterwards show
     * through getImgList.
     */
    private List<String> imgList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl_mp4() {
        return url_mp4;
    }

    public void setUrl_mp4(String url_mp4) {
        this.url_mp4 = url_mp4;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
