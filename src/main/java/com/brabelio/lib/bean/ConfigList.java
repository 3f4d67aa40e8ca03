/*
 * Config records behind the BaseList methods.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 配置集合列表
 *
 */
public class ConfigList extends BaseList {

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
        return Config.class;
    }

    @Override
    public void setList(ArrayList list) {
        // Assigns without copying; passing null is allowed and the next getList replaces it with
        // an empty list.
        this.list = list;
    }

}
