/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each BackBean detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 退单的商品明细：名称、数量、价格
 */
public class BackDetailsAdapter extends OrderGoodsAdapter {

    public BackDetailsAdapter(Context context, List<AllOrder.BackBean.DetailBean> list) {
        super(context, list);
    }
}
