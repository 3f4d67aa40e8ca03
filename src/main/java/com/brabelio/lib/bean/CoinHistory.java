package com.brabelio.lib.bean;

import com.alibaba.fastjson.JSON;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 金币记录
 *
 */
public class CoinHistory extends BaseBean {

    private int id;
    private String reason;
    /**
     * Coins gained (positive) or spent (negative).
     */
    private int num;
    /**
     * Unix time in seconds.
     */
    private long datetime;

    /**
     * Parses the URL-encoded JSON array of the response content, like Goldenkey.parse. Returns
     * null when the content is empty or not a list; an empty array gives an empty list.
     */
    public static ArrayList<CoinHistory> parse(String json) {
        ArrayList<CoinHistory> newlist = null;

        try {
            // UTF-8 is always supported, so the catch never runs. A malformed % sequence throws
            // IllegalArgumentException, which is not caught, and '+' becomes a space.
            json = URLDecoder.decode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(json)) {
            Logger.error("没发现需要转换的值");
        } else {
            // Only a null result is handled here; text that is not a JSON array makes fastjson
            // throw instead.
            List<CoinHistory> list = JSON.parseArray(json, CoinHistory.class);
            if (list != null) {
                // The result is copied into an ArrayList to match the return type.
                newlist = new ArrayList<CoinHistory>();
                newlist.addAll(list);
            } else {
                Logger.error("未发现数据！");
            }
        }
        return newlist;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getDatetime() {
        return datetime;
    }

    /**
     * datetime is in seconds, so multiply by 1000 for java.util.Date: 1500000000 becomes
     * 1500000000000 ms.
     */
    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }
}
