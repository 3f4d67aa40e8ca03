/*
 * Holds one sign-in record's date as a String, stored and returned without parsing or format
 * checks.
 */
package com.brabelio.lib.bean;

/**
 * 签到记录
 *
 */
public class Signin extends BaseBean {

    private String addtimeDate;

    public String getAddtimeDate() {
        return addtimeDate;
    }

    public void setAddtimeDate(String addtimeDate) {
        this.addtimeDate = addtimeDate;
    }
}
