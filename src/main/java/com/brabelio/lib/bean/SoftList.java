/*
 * Soft records for BaseList; getList makes the list on first use, and setList swaps in a caller's
 * list without copying.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 应用推荐列表
 *
 */
public class SoftList extends BaseList {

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
        return Soft.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }


}
