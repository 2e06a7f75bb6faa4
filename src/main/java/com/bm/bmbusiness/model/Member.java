/*
 * Holds account data as nine strings read through getters, including pwd, tel, money, isRz and
 * shopid. Nothing here sets or checks them. money stays a string, so it must be parsed before any
 * sum.
 */
package com.bm.bmbusiness.model;

public class Member {
    private String id;
    private String pwd;
    private String tel;
    private String account;
    private String nickname;
    private String imgurl;
    private String money;
    private String isRz;
    private String shopid;

    public String getId() {
        return id;
    }

    public String getPwd() {
        return pwd;
    }

    public String getTel() {
        return tel;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getMoney() {
        return money;
    }

    public String getIsRz() {
        return isRz;
    }

    public String getShopid() {
        return shopid;
    }
}
