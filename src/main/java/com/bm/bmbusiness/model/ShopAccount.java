/*
 * Holds a total string and a list of AllOrder.FinishBean entries, both exposed read-only.
 */
package com.bm.bmbusiness.model;

import java.util.List;

/** 时间段内已完成订单及总金额 */
public class ShopAccount {
    private String total;
    private List<AllOrder.FinishBean> list;

    public String getTotal() {
        return total;
    }

    public List<AllOrder.FinishBean> getList() {
        return list;
    }
}
