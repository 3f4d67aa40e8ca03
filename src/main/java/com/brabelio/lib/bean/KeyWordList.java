/*
 * KeyWord list for BaseList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合
 *
 */
public class KeyWordList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        // The null check runs on each call, covering both a new instance and a list cleared by
        // setList(null).
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return KeyWord.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }


}
