/*
 * Carries one user's account fields and VIP membership state as a plain bean with getters and
 * setters. Every membership check runs through isVip, which needs an AppContext for the current
 * time. isVip reports true only while vip_level is above 0 and that time lies inside the inclusive
 * window from vip_start to vip_end. Each tier check then adds an exact vip_level match on top of
 * it.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.core.AppContext;

public class UserInfo extends BaseBean {
    private int id;
    private String username;
    private String password;
    private String qqnickname;
    private String qqopenid;
    private String phone;
    private String signature;
    private String weixin_code;
    private String comment;

  /**
   * Tier codes stored in vip_level run from 1 to 6. The level is 0 for a non-member, so isVip
   * treats any value above 0 as a member level, 6 included.
   */
  public static final int VIP_COMMON =1;

  public static final int VIP_DAYS =2;

    public static final int VIP_MONTH =3;

    public static final int VIP_SEASON =4;

    public static final int VIP_YEAR =5;

    public static final int VIP_GOLDEN =6;

    //vip等级 0非会员，1普通会员
    private int vip_level;
    /**
     * vip_start and vip_end bound the membership window. They are compared directly with
     * AppContext.getCurrentTime, so they must use the same time unit, and both ends count as
     * inside the window.
     */
    private long vip_start;
    private long vip_end;
    /**
     * A new bean starts with 0 coins until a setter fills it.
     */
    private int coin=0;
    private String FromUserName;
    public UserInfo(){}

    private int refId;
    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }

    public String getWeixin_code() {
        return weixin_code;
    }

    public void setWeixin_code(String weixin_code) {
        this.weixin_code = weixin_code;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public long getVip_start() {
        return vip_start;
    }

    public void setVip_start(long vip_start) {
        this.vip_start = vip_start;
    }

    public long getVip_end() {
        return vip_end;
    }

    public void setVip_end(long vip_end) {
        this.vip_end = vip_end;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public String getQqnickname() {
        return qqnickname;
    }

    public void setQqnickname(String qqnickname) {
        this.qqnickname = qqnickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


        public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    /**************会员相关属性***********************************************************/

    /**
     * 是否有vip
     */
    public boolean isVip(AppContext context) {
        // The level is checked before the clock, so a non-member never gets a time check. Example:
        // with level 3, start 100 and end 200, now 200 gives true and now 201 gives false; level 0
        // gives false whatever the dates.
        if (this.getVip_level() > 0) {
            long now = context.getCurrentTime();
            if (now >= this.getVip_start() && now <= this.getVip_end()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有年费会员
     */
    public boolean isYearVip(AppContext context) {
        // The literal 5 equals VIP_YEAR, and the sibling checks use 4, 3, 2 and 1 the same way.
        // Because isVip is evaluated first, an expired membership fails even when the level
        // matches.
        return isVip(context) && this.getVip_level() == 5;
    }


    /**
     * 是否有季度会员
     */
    public boolean isSeasonVip(AppContext context) {
        return isVip(context) && this.getVip_level() == 4;
    }


    /**
     * 是否有月度会员
     */
    public boolean isMonthVip(AppContext context) {
        return isVip(context) && this.getVip_level() == 3;
    }


    /**
     * 是否有天数会员
     */
    public boolean isDaysVip(AppContext context) {
        return isVip(context) && this.getVip_level() == 2;
    }


    /**
     * 是否有普通会员
     */
    public boolean isCommonVip(AppContext context) {
        return isVip(context) && this.getVip_level() == 1;
    }

}
