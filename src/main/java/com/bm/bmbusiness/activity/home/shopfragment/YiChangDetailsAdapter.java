/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each AbnormalBean
 * detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 异常订单的商品明细：名称、数量、价格
 */
public class YiChangDetailsAdapter extends OrderGoodsAdapter {

    public YiChangDetailsAdapter(Context context, List<AllOrder.AbnormalBean.DetailBean> list) {
        super(context, list);
    }
}
