/*
 * Binds a list of AllOrder.CancelBean orders to rows built from item_all_order, reusing each row's
 * views through a holder saved in its tag. Each row gets the order's number, time, customer name,
 * phone, address and amount, a remark block shown only for a non-empty remark, and a
 * CancelDetailsAdapter over the order's detail items in its nested MyListView. Unlike BackAdapter,
 * it wires no buttons and sets no state label.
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

public class CancelAdapter extends BaseAdapter {

    private List<AllOrder.CancelBean> list = new ArrayList<AllOrder.CancelBean>();
    private List<AllOrder.CancelBean.DetailBean> detailBeen = new ArrayList<AllOrder.CancelBean.DetailBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list itself; getCount and getView read it directly, so the owner edits
     * that list and then notifies the adapter.
     */
    public CancelAdapter(Context context, List<AllOrder.CancelBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; nothing in this adapter
     * relies on them.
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
        // A new row is inflated and its views are looked up once; later binds of a recycled row
        // take the holder from the tag. The null parent means the layout's root params are
        // ignored.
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

        AllOrder.CancelBean orderBean = list.get(position);
        holder.tvOrderNum.setText(orderBean.getNumber());
        holder.tvOrderTime.setText(orderBean.getAddtime());
        holder.tvName.setText(orderBean.getUsername());
        holder.tvPhone.setText(orderBean.getUsertel());
        holder.tvAddress.setText(orderBean.getUseraddress());
        holder.tvMoney.setText(orderBean.getAmount());

        // Both branches set visibility, so a recycled row never shows the previous order's remark;
        // a remark that StringUtil.isEmpty reports as empty hides the block.
        if (!StringUtil.isEmpty(orderBean.getRemark())) {
            holder.llNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(orderBean.getRemark());
        } else {
            holder.llNote.setVisibility(View.GONE);
        }

        // detailBeen is refilled for each row, so each details adapter gets its own copy.
        detailBeen.clear();
        detailBeen.addAll(orderBean.getDetail());
        // A new nested adapter per bind keeps the details in step with the order now in this row,
        // even when the row is recycled.
        CancelDetailsAdapter adapter = new CancelDetailsAdapter(context, new ArrayList<>(detailBeen));
        holder.lvDetails.setAdapter(adapter);


        return convertView;
    }


    /**
     * Holds only the views this adapter fills; views in item_all_order without a field here keep
     * whatever the layout gives them.
     */
    class AllHolder {
        TextView tvOrderNum, tvOrderTime, tvName, tvPhone, tvAddress, tvMoney,
                tvNote;
        LinearLayout llNote;
        MyListView lvDetails;
    }


}
