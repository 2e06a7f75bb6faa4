/*
 * Renders AllOrder.BackBean orders as rows of an Android list, each row inflated from
 * item_all_order and reused through a view holder kept in the row's tag. For each order it fills
 * the text fields, picks between the agree/disagree block and a status label from the state code,
 * shows the remark block only when a remark exists, and gives the row's nested MyListView a fresh
 * BackDetailsAdapter over the order's detail items. Tapping the agree control hands the row's
 * views and the order id to AllOrderFragment.instance.Agree, so that static instance must be set
 * while these rows are shown.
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

public class BackAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, not copied, so the owner's later edits appear once the
     * adapter is told its data changed.
     */
    private List<AllOrder.BackBean> list = new ArrayList<AllOrder.BackBean>();
    /**
     * Scratch list shared by all rows; its contents only mean something during a single getView
     * call.
     */
    private List<AllOrder.BackBean.DetailBean> detailBeen = new ArrayList<AllOrder.BackBean.DetailBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public BackAdapter(Context context, List<AllOrder.BackBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Items and ids are not exposed: getItem gives null and getItemId gives 0 for every position,
     * so callers read order data from the list they passed in.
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

        // Final so the click listener created below can reach the holder's views.
        final AllHolder holder;
        // Only a new row pays for inflation and the findViewById lookups; a recycled row reuses
        // the holder saved in its tag. Inflating with a null parent means the root layout params
        // of item_all_order are not applied.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_all_order, null);
            holder = new AllHolder();
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
            holder.tvOrderTime = (TextView) convertView.findViewById(R.id.tvOrderTime);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.llAgree = (LinearLayout) convertView.findViewById(R.id.llAgree);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            holder.tvAgree = (TextView) convertView.findViewById(R.id.tvAgree);
            holder.tvDisAgree = (TextView) convertView.findViewById(R.id.tvDisAgree);
            holder.tvDetails = (TextView) convertView.findViewById(R.id.tvDetails);
            holder.tvNote = (TextView) convertView.findViewById(R.id.tvNote);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.llNote = (LinearLayout) convertView.findViewById(R.id.llNote);
            holder.lvDetails = (MyListView) convertView.findViewById(R.id.lvDetails);
            convertView.setTag(holder);
        } else {
            holder = (AllHolder) convertView.getTag();
        }

        final AllOrder.BackBean orderBean = list.get(position);
        holder.tvOrderNum.setText(orderBean.getNumber());
        holder.tvOrderTime.setText(orderBean.getAddtime());
        holder.tvName.setText(orderBean.getUsername());
        holder.tvPhone.setText(orderBean.getUsertel());
        holder.tvAddress.setText(orderBean.getUseraddress());
        holder.tvMoney.setText(orderBean.getAmount());
        // State codes: -5 shows the agree/disagree block and hides the label, while -6 shows the
        // label as 退款中 and -2 as 退单完成, both with the block hidden.
        if (orderBean.getState().equals("-5")) {
            holder.llAgree.setVisibility(View.VISIBLE);
            holder.tvState.setVisibility(View.GONE);
        } else if (orderBean.getState().equals("-6")) {
            holder.llAgree.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("退款中");
        } else if (orderBean.getState().equals("-2")) {
            holder.llAgree.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("退单完成");
        }
        holder.tvAgree.setTag(position);
        holder.tvDisAgree.setTag(position);

        // A new listener is set on each bind, so a recycled row's button acts on the order it now
        // shows, captured in orderBean, not the one it first displayed.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrderFragment.instance.Agree(holder.llAgree, holder.tvState, orderBean.getId());
            }
        });

        // Both branches set visibility, so a reused row never keeps the remark of its previous
        // order.
        if (!StringUtil.isEmpty(orderBean.getRemark())) {
            holder.llNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(orderBean.getRemark());
        } else {
            holder.llNote.setVisibility(View.GONE);
        }

        // detailBeen is refilled for each row, so each details adapter gets its own copy.
        detailBeen.clear();
        detailBeen.addAll(orderBean.getDetail());
        // Set on every bind, recycled rows included, so the nested list always shows this order's
        // detail items.
        BackDetailsAdapter adapter = new BackDetailsAdapter(context, new ArrayList<>(detailBeen));
        holder.lvDetails.setAdapter(adapter);


        return convertView;
    }


    /**
     * Caches the row's views in the row tag; unlike the other order adapters it also holds the
     * agree controls and status label that the state code drives.
     */
    class AllHolder {
        TextView tvOrderNum, tvOrderTime, tvName, tvPhone, tvAddress, tvAgree, tvDisAgree, tvDetails, tvMoney,
                tvNote,tvState;
        LinearLayout llAgree,llNote;
        MyListView lvDetails;
    }


}
