/*
 * Category list for BaseList, reporting Category as its element class.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合,只限修改以下方法,更改list内容
 *
 */
public class CategoryList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        // Checked on every call, so even after setList(null) callers get a fresh empty list, never
        // null.
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return Category.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }


}
