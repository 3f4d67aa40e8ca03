/*
 * SoftCategory list for BaseList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 应用推荐分类
 *
 */
public class SoftCategoryList extends BaseList {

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
        return SoftCategory.class;
    }

    @Override
    public void setList(ArrayList list) {
        // Keeps the caller's reference as is; later edits by either side show through getList.
        this.list = list;
    }

}
