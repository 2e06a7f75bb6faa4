/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each OrderBean
 * detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 预约订单的商品明细：名称、数量、价格
 */
public class YuYueDetailsAdapter extends OrderGoodsAdapter {

    public YuYueDetailsAdapter(Context context, List<AllOrder.OrderBean.DetailBean> list) {
        super(context, list);
    }
}
