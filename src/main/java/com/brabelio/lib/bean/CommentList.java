/*
 * Comment list for BaseList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 评论集合
 *
 */
public class CommentList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        // Lazy creation means an instance fresh from the no-argument constructor still returns a
        // usable empty list.
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return Comment.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

}
