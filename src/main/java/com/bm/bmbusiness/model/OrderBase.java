/*
 * Holds the fields shared by every order kind as strings, plus a detail list whose element type
 * each subclass fixes through D. This keeps each detail list typed for its own adapter, while
 * OrderGoodsAdapter reads all of them as OrderGoods.
 */
package com.bm.bmbusiness.model;

import java.util.List;

/** 订单的公共字段，detail 为商品明细 */
public abstract class OrderBase<D extends OrderGoods> {
    private String id;
    private String number;
    private String addtime;
    private String username;
    private String usertel;
    private String useraddress;
    private String amount;
    private String remark;
    private String state;
    /**
     * getDetail returns this list as stored, without copying it, and it is null if never set.
     */
    private List<D> detail;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertel() {
        return usertel;
    }

    public String getUseraddress() {
        return useraddress;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public List<D> getDetail() {
        return detail;
    }
}
