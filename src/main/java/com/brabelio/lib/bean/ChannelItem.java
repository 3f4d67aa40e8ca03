/*
 * Data holder for one article channel as returned by the server, inheriting error_message from
 * BaseBean, with plain getters and setters.
 */
package com.brabelio.lib.bean;

/**
 * 文章栏目
 *
 */
public class ChannelItem extends BaseBean {

    private int id;
    private String name;
    private int orderId;
    /**
     * An int rather than a boolean; this class gives no meaning to its values.
     */
    private int selected;
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
