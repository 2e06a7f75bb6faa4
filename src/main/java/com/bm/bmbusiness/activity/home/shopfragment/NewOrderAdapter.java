/*
 * Binds each NewOrder in the list it shares with NewOrderFragment to an item_order row, showing
 * the order's number, time, customer, address, amount and phone. Each row has three buttons that
 * hand work to other classes. Print goes to OrderManageActivity.instance.Print. Send goes to
 * NewOrderFragment.instance.ShopSend, and only while the order's state is "1". Details opens or
 * closes an inline list of line items and the remark. The static instances must be set before any
 * of these clicks arrive.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.OrderManageActivity;
import com.bm.bmbusiness.model.NewOrder;
import com.bm.bmbusiness.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NewOrderAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list, so the fragment's later adds and
     * clears show up here once it calls notifyDataSetChanged.
     */
    private List<NewOrder> list = new ArrayList<>();
    private Context context;
    /**
     * A scratch buffer shared by every row and touched only inside the details click handler.
     */
    private List<NewOrder.DetailBean> detailBeen = new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so getItemCount and onBindViewHolder always read
     * the fragment's current contents.
     */
    public NewOrderAdapter(Context context, List<NewOrder> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row RecyclerView layout params without attaching
        // it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new NewOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a NewOrderHolder for every viewType.
        final NewOrderHolder viewHolder = (NewOrderHolder) holder;
        final NewOrder order = list.get(position);
        viewHolder.tvOrderNum.setText(order.getNumber());
        viewHolder.tvOrderTime.setText(order.getAddtime());
        viewHolder.tvName.setText(order.getUsername());
        viewHolder.tvAddress.setText(order.getUseraddress());
        viewHolder.tvMoney.setText(order.getAmount());
        viewHolder.tvMobile.setText(order.getUsertel());
        // A recycled holder starts closed, not with the details and note of its last order.
        viewHolder.lvDetails.setVisibility(View.GONE);
        viewHolder.llNote.setVisibility(View.GONE);

        // Each tag is overwritten with the current position on every bind, so a recycled holder
        // never keeps an old position.
        viewHolder.tvSend.setTag(position);
        viewHolder.tvDetails.setTag(position);
        viewHolder.tvNote.setTag(position);
        viewHolder.lvDetails.setTag(position);
        viewHolder.tvPaint.setTag(position);
        // A new listener is set on every bind and captures this bind's order, so a recycled holder
        // prints the order it now shows.
        viewHolder.tvPaint.setOnClickListener(new View.OnClickListener() {//打印
            @Override
            public void onClick(View view) {
                OrderManageActivity.instance.Print(order, viewHolder.tvPaint);
            }
        });
        // Only the states "1" and "4" set the send button's look here.
        if (order.getState().equals("1")) {
            viewHolder.tvSend.setBackgroundResource(R.drawable.blue_solid_common);
            viewHolder.tvSend.setText("派送");
        } else if (order.getState().equals("4")) {
            viewHolder.tvSend.setBackgroundResource(R.drawable.grey_solid_common);
            viewHolder.tvSend.setText("派送中");
        }


        viewHolder.tvSend.setOnClickListener(new View.OnClickListener() {//派送
            @Override
            public void onClick(View view) {
                // ShopSend greys this same button and turns off its clicks on success, so a later
                // tap on that holder does nothing.
                if (order.getState().equals("1")) {
                    NewOrderFragment.instance.ShopSend(order.getId(), viewHolder.tvSend);
                }
            }
        });
        viewHolder.tvDetails.setOnClickListener(new View.OnClickListener() {//查看详情
            @Override
            public void onClick(View view) {
                // The visibility of lvDetails is the toggle state: GONE means closed, so the first
                // tap opens the row and the next one closes it.
                if (viewHolder.lvDetails.getVisibility() == View.GONE) {
                    viewHolder.lvDetails.setVisibility(View.VISIBLE);

                    // The note row was reset to GONE at bind, so an empty remark keeps it hidden
                    // while the details are open.
                    if (!StringUtil.isEmpty(order.getRemark())) {//备注
                        viewHolder.llNote.setVisibility(View.VISIBLE);
                        viewHolder.tvNote.setText(order.getRemark());
                    }

                    // detailBeen is refilled for each row, so each details adapter gets its own copy.
                    detailBeen.clear();
                    detailBeen.addAll(order.getDetail());
                    // A new ShopDetailsAdapter is set on every expand, so the inner list is
                    // rebuilt each time the row opens.
                    ShopDetailsAdapter shopDetailsAdapter = new ShopDetailsAdapter(context, new ArrayList<>(detailBeen));
                    viewHolder.lvDetails.setAdapter(shopDetailsAdapter);
                } else {
                    // Closing hides both parts, the same as the reset done at bind.
                    viewHolder.lvDetails.setVisibility(View.GONE);
                    viewHolder.llNote.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list shared with the fragment.
        return list.size();
    }
}
