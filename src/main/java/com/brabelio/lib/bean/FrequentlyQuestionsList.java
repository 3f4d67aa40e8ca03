/*
 * FrequentlyQuestions records for BaseList; getClassIns names FrequentlyQuestions, and getList
 * creates the backing list lazily so it is never null.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合
 *
 */
public class FrequentlyQuestionsList extends BaseList {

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
        return FrequentlyQuestions.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }


}
