/*
 * Question records for BaseList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 列表
 *
 */
public class QuestionList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        // Creating the list here lets a new instance be filled with getList().add without any
        // setup.
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return Question.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }
}
