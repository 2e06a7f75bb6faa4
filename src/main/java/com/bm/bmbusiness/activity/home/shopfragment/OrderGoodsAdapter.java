/*
 * Shows a list of OrderGoods as ListView rows of name, quantity and price. Each order-state detail
 * adapter passes its own DetailBean list to this base. getView inflates item_order_detail only
 * when no recycled row is offered. It keeps the three text views in a DetailHolder tag, so reused
 * rows skip the lookups.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.OrderGoods;

import java.util.List;

/**
 * 订单的商品明细：名称、数量、价格
 */
public class OrderGoodsAdapter extends BaseAdapter {
    /**
     * The wildcard type lets each subclass hand over a list of its own DetailBean subtype. The
     * list is kept by reference.
     */
    private List<? extends OrderGoods> list;
    private LayoutInflater layoutInflater;

    public OrderGoodsAdapter(Context context, List<? extends OrderGoods> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when rows are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetailHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_order_detail, viewGroup, false);
            holder = new DetailHolder();
            holder.tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
            holder.tvGoodsNum = (TextView) view.findViewById(R.id.tvGoodsNum);
            holder.tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
            view.setTag(holder);
        } else {
            holder = (DetailHolder) view.getTag();
        }
        OrderGoods bean = list.get(i);
        holder.tvGoodsName.setText(bean.getName());
        // For example, a num of 2 and a price of 9.5 show as "x2" and "￥9.5".
        holder.tvGoodsNum.setText("x" + bean.getNum());
        holder.tvGoodsPrice.setText("￥" + bean.getPrice());
        return view;
    }

    class DetailHolder {
        TextView tvGoodsName, tvGoodsNum, tvGoodsPrice;
    }
}
