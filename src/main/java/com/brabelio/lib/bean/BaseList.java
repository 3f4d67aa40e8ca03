package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 服务器返回的列表基类,子类提供list及其元素类型
 *
 */
public abstract class BaseList extends BaseBean {

    /**
     * Total number of records on the server, as sent in the response's total_record. BaseTask
     * stores it only when the list is not empty.
     */
    private int total_record;

    /**
     * This can differ from getList().size(), which counts only the records in this response.
     */
    public int getTotal_record() {
        return total_record;
    }

    public void setTotal_record(int total_record) {
        this.total_record = total_record;
    }

    /**
     * A raw list whose elements are of the type returned by getClassIns.
     */
    public abstract ArrayList getList();

    public abstract void setList(ArrayList list);

    /**
     * Element type BaseTask.parseList builds the list items as.
     */
    public abstract Class getClassIns();
}
