/*
 * Practice records behind the BaseList methods.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合,只限修改以下方法,更改list内容
 *
 */
public class PracticeList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        // Rechecked on every call, so getList returns an empty list rather than null even after
        // setList(null).
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return Practice.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

}
