/*
 * Golden key record with name, start time, end time, status, left-times and bind fields, all held
 * as strings, plus a parser that turns a URL-encoded JSON array into a list of these records.
 */
package com.brabelio.lib.bean;

import com.alibaba.fastjson.JSON;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 金钥匙类
 */
public class Goldenkey extends BaseBean {

    private String goldenkeyName;
    private String goldenkeyStarttime;
    private String goldenkeyEndtime;
    private String goldenkeyStatus;
    private String goldenkeyLefttimes;
    private String goldenkeyBind;

    /**
     * Returns null rather than an empty list when the input decodes to an empty string or holds no
     * records, so callers must check for null. Example: "%5B%5D" decodes to [], parseArray gives
     * an empty list, and the result is null.
     */
    public static ArrayList parse(String json) {
        List list = null;
        ArrayList newlist = null;

        try {
            // UTF-8 is always supported in Java, so the catch does not run in practice; decoding
            // also turns + into a space.
            json = URLDecoder.decode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(json)) {
            Logger.error("没发现需要转换的值");
        } else {
            // fastjson matches JSON keys to the property names of this class, such as
            // goldenkeyName.
            list = JSON.parseArray(json,
                    Goldenkey.class);

            if (list != null && list.size() != 0) {
                newlist = new ArrayList();
                newlist.addAll(list);
            } else {
                Logger.error("未发现数据！");
            }
        }
        return newlist;

    }


    public String getGoldenkeyName() {
        return goldenkeyName;
    }

    public void setGoldenkeyName(String goldenkeyName) {
        this.goldenkeyName = goldenkeyName;
    }

    public String getGoldenkeyStarttime() {
        return goldenkeyStarttime;
    }

    public void setGoldenkeyStarttime(String goldenkeyStarttime) {
        this.goldenkeyStarttime = goldenkeyStarttime;
    }

    public String getGoldenkeyEndtime() {
        return goldenkeyEndtime;
    }

    public void setGoldenkeyEndtime(String goldenkeyEndtime) {
        this.goldenkeyEndtime = goldenkeyEndtime;
    }

    public String getGoldenkeyStatus() {
        return goldenkeyStatus;
    }

    public void setGoldenkeyStatus(String goldenkeyStatus) {
        this.goldenkeyStatus = goldenkeyStatus;
    }

    public String getGoldenkeyLefttimes() {
        return goldenkeyLefttimes;
    }

    public void setGoldenkeyLefttimes(String goldenkeyLefttimes) {
        this.goldenkeyLefttimes = goldenkeyLefttimes;
    }

    public String getGoldenkeyBind() {
        return goldenkeyBind;
    }

    public void setGoldenkeyBind(String goldenkeyBind) {
        this.goldenkeyBind = goldenkeyBind;
    }

}
