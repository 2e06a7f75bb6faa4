/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each FinishBean
 * detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 已完成订单的商品明细：名称、数量、价格
 */
public class FinishDetailsAdapter extends OrderGoodsAdapter {

    public FinishDetailsAdapter(Context context, List<AllOrder.FinishBean.DetailBean> list) {
        super(context, list);
    }
}
