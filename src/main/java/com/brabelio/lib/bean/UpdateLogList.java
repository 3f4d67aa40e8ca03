/*
 * UpdateLog records for BaseList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 更新日志集合
 *
 */
public class UpdateLogList extends BaseList {

    private ArrayList list;

    @Override
    public ArrayList getList() {
        // Runs on every call, so an instance never hands out a null list, even after
        // setList(null).
        if(list == null){
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return UpdateLog.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

}
