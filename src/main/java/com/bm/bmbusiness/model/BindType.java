/*
 * Holds three string fields, alipay, wechat and balance, read through getters. Nothing in the
 * class sets them.
 */
package com.bm.bmbusiness.model;

public class BindType {
    private String alipay;
    private String wechat;
    private String balance;

    public String getAlipay() {
        return alipay;
    }

    public String getWechat() {
        return wechat;
    }

    public String getBalance() {
        return balance;
    }
}
