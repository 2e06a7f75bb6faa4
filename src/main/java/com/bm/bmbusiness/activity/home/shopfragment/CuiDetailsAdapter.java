/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each ReminderBean
 * detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 催单的商品明细：名称、数量、价格
 */
public class CuiDetailsAdapter extends OrderGoodsAdapter {

    public CuiDetailsAdapter(Context context, List<AllOrder.ReminderBean.DetailBean> list) {
        super(context, list);
    }
}
