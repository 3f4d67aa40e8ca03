/*
 * CoinHistory records behind the BaseList methods.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合,只限修改以下方法,更改list内容
 *
 */
public class CoinHistoryList extends BaseList {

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
        return CoinHistory.class;
    }

    @Override
    public void setList(ArrayList list) {
        // Stores the caller's list itself, so later changes the caller makes show up in getList.
        this.list = list;
    }

}
