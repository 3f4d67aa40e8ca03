/*
 * General list for BaseList that reports ChannelItem as its element class, the same as
 * ChannelList, and creates its backing list on the first getList call.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 公用的list集合,只限修改以下方法,更改list内容
 *
 */
public class CommonList extends BaseList {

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
        return ChannelItem.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }


}
