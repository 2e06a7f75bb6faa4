/*
 * Reuses OrderGoodsAdapter unchanged to list the name, quantity and price of each DistributionBean
 * detail.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;

import com.bm.bmbusiness.model.AllOrder;

import java.util.List;

/**
 * 配送中订单的商品明细：名称、数量、价格
 */
public class SendDetailsAdapter extends OrderGoodsAdapter {

    public SendDetailsAdapter(Context context, List<AllOrder.DistributionBean.DetailBean> list) {
        super(context, list);
    }
}
