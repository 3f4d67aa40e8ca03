/*
 * Channel list for BaseList with ChannelItem as element class; the list field stays null until
 * getList or setList fills it.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 频道集合列表
 *
 */
public class ChannelList extends BaseList {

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
