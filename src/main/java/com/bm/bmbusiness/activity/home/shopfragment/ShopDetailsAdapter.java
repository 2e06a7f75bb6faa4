/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each NewOrder detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.NewOrder;

import java.util.List;

/**
 * 新订单的商品明细：名称、数量、价格
 */
public class ShopDetailsAdapter extends OrderGoodsAdapter {

    public ShopDetailsAdapter(Context context, List<NewOrder.DetailBean> list) {
        super(context, list);
    }
}
