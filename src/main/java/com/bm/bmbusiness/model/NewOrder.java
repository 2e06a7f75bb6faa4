/*
 * An OrderBase whose details are its own DetailBean, which ShopDetailsAdapter lists.
 */
package com.bm.bmbusiness.model;

public class NewOrder extends OrderBase<NewOrder.DetailBean> {

    public static class DetailBean extends OrderGoods {
    }
}
