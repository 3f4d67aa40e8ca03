/*
 * Holds the fields of one order as Strings, each set and returned as is, with no validation,
 * trimming or formatting.
 */
package com.brabelio.lib.bean;

/**
 * 订单
 *
 */
public class Order extends BaseBean {

    private String order_id;
    /**
     * The price is text, so no arithmetic or rounding happens here; whatever String is set, null
     * included, is what getPrice returns.
     */
    private String price;
    private String product_name;
    private String product_desc;
    private String user_id;
    private String coupon_code;
    private String notify_url;

    /**
     * Getters and setters keep the underscore field names, as in getOrder_id, so code that reaches
     * them by name must use that form.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
