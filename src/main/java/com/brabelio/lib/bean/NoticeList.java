/*
 * Notice records for BaseList, created lazily.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 通知集合列表
 *
 */
public class NoticeList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return Notice.class;
    }

    @Override
    public void setList(ArrayList list) {
        // Keeps the given reference rather than a copy, so the caller and this object share one
        // list.
        this.list = list;
    }


}
