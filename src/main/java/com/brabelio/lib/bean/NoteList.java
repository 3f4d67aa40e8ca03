/*
 * Note records behind the BaseList methods, with the backing list created on demand and replaced
 * wholesale by setList without copying.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合,只限修改以下方法,更改list内容
 *
 */
public class NoteList extends BaseList {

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
        return Note.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

}
