/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each CancelBean
 * detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 取消订单的商品明细：名称、数量、价格
 */
public class CancelDetailsAdapter extends OrderGoodsAdapter {

    public CancelDetailsAdapter(Context context, List<AllOrder.CancelBean.DetailBean> list) {
        super(context, list);
    }
}
