/*
 * Fills a ListView with AllOrder.OrderBean orders, one item_all_order row per order. Each row
 * shows number, time, customer, phone, address, amount and the remark when present, plus an
 * embedded MyListView of the order's line items. A row's child views are looked up once when it is
 * inflated, then reused through the view's tag. getItem and getItemId return null and 0, so only
 * getCount and getView carry data.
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

public class YuYueAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, kept by reference.
     */
    private List<AllOrder.OrderBean> list = new ArrayList<>();
    /**
     * A scratch buffer shared by every row. It is cleared and refilled on each getView call.
     */
    private List<AllOrder.OrderBean.DetailBean> detailBeen = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public YuYueAdapter(Context context, List<AllOrder.OrderBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AllHolder allHolder;
        if (view == null) {
            // Inflated with a null parent, so the row is not attached here; the ListView adds the
            // returned view itself.
            view = layoutInflater.inflate(R.layout.item_all_order, null);
            allHolder = new AllHolder();
            allHolder.tvOrderNum = (TextView) view.findViewById(R.id.tvOrderNum);
            allHolder.tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
            allHolder.tvName = (TextView) view.findViewById(R.id.tvName);
            allHolder.tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            allHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            allHolder.tvNote = (TextView) view.findViewById(R.id.tvNote);
            allHolder.llNote = (LinearLayout) view.findViewById(R.id.llNote);
            allHolder.lvDetails = (MyListView) view.findViewById(R.id.lvDetails);
            allHolder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            // The holder is stored in the tag so recycled views skip the findViewById lookups.
            view.setTag(allHolder);
        } else {
            allHolder = (AllHolder) view.getTag();
        }

        AllOrder.OrderBean orderBean = list.get(i);
        allHolder.tvOrderNum.setText(orderBean.getNumber());
        allHolder.tvOrderTime.setText(orderBean.getAddtime());
        allHolder.tvName.setText(orderBean.getUsername());
        allHolder.tvPhone.setText(orderBean.getUsertel());
        allHolder.tvAddress.setText(orderBean.getUseraddress());
        allHolder.tvMoney.setText(orderBean.getAmount());

        // Both branches set visibility, because a recycled row may still show the previous order's
        // note.
        if (!StringUtil.isEmpty(orderBean.getRemark())) {
            allHolder.llNote.setVisibility(View.VISIBLE);
            allHolder.tvNote.setText(orderBean.getRemark());
        } else {
            allHolder.llNote.setVisibility(View.GONE);
        }

        // detailBeen is refilled for each row, so each details adapter gets its own copy.
        detailBeen.clear();
        detailBeen.addAll(orderBean.getDetail());
        // A new YuYueDetailsAdapter is set on every getView call, recycled rows included, so the
        // inner list always matches this row's order.
        YuYueDetailsAdapter yuYueDetailsAdapter = new YuYueDetailsAdapter(context, new ArrayList<>(detailBeen));
        allHolder.lvDetails.setAdapter(yuYueDetailsAdapter);

        return view;
    }

    /**
     * Caches the child views of one row; it is created once per inflated view.
     */
    class AllHolder {
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvNote;
        LinearLayout llNote;
        MyListView lvDetails;
        TextView tvMoney;
    }
}
