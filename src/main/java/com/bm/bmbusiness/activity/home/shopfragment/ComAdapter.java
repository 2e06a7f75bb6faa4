/*
 * Shows a list of AllOrder.FinishBean orders, one item_all_order row each, with the row's views
 * cached in a holder stored as the row's tag. Binding a row copies the order's number, time,
 * customer name, phone, address and amount into text views, toggles the remark block on whether a
 * remark is present, and attaches a FinishDetailsAdapter over the order's detail items to the
 * nested MyListView. It reacts to no clicks.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.AllOrder;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ComAdapter extends BaseAdapter {

    private List<AllOrder.FinishBean> list = new ArrayList<AllOrder.FinishBean>();
    private List<AllOrder.FinishBean.DetailBean> detailBeen = new ArrayList<AllOrder.FinishBean.DetailBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The given list is kept as is rather than copied; row count and row data come straight from
     * it.
     */
    public ComAdapter(Context context, List<AllOrder.FinishBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Every position maps to a null item and id 0, so code using this adapter cannot look orders
     * up through it.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AllHolder holder;
        // Inflation and view lookups happen once per new row; a recycled row brings its holder
        // back through getTag. With a null parent, item_all_order's root layout params are
        // dropped.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_all_order, null);
            holder = new AllHolder();
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
            holder.tvOrderTime = (TextView) convertView.findViewById(R.id.tvOrderTime);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.tvNote = (TextView) convertView.findViewById(R.id.tvNote);
            holder.llNote = (LinearLayout) convertView.findViewById(R.id.llNote);
            holder.lvDetails = (MyListView) convertView.findViewById(R.id.lvDetails);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (AllHolder) convertView.getTag();
        }

        AllOrder.FinishBean orderBean = list.get(position);
        holder.tvOrderNum.setText(orderBean.getNumber());
        holder.tvOrderTime.setText(orderBean.getAddtime());
        holder.tvName.setText(orderBean.getUsername());
        holder.tvPhone.setText(orderBean.getUsertel());
        holder.tvAddress.setText(orderBean.getUseraddress());
        holder.tvMoney.setText(orderBean.getAmount());

        // Visibility is set in both cases, which stops a reused row from keeping an earlier
        // order's remark.
        if (!StringUtil.isEmpty(orderBean.getRemark())) {
            holder.llNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(orderBean.getRemark());
        } else {
            holder.llNote.setVisibility(View.GONE);
        }

        // detailBeen is refilled for each row, so each details adapter gets its own copy.
        detailBeen.clear();
        detailBeen.addAll(orderBean.getDetail());
        // The nested list gets its adapter on each bind, so it tracks whichever order currently
        // occupies the row.
        FinishDetailsAdapter adapter = new FinishDetailsAdapter(context, new ArrayList<>(detailBeen));
        holder.lvDetails.setAdapter(adapter);


        return convertView;
    }


    /**
     * Caches just the row views this adapter writes to.
     */
    class AllHolder {
        TextView tvOrderNum, tvOrderTime, tvName, tvPhone, tvAddress, tvMoney,
                tvNote;
        LinearLayout llNote;
        MyListView lvDetails;
    }


}
