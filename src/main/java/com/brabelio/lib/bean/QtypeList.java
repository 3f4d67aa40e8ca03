/*
 * Qtype list for BaseList; the backing list is made on the first getList call and can be swapped
 * wholesale through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 题型列表
 *
 */
public class QtypeList extends BaseList {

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
        return Qtype.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

}
