/*
 * Keeps the views of one new-order row so that code filling the row reads fields instead of
 * searching the view tree each time.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.bmbusiness.R;

/**
 * 新订单列表的条目
 */
public class NewOrderHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public and not final, so callers read them directly and could also replace
     * them.
     */
    public TextView tvOrderNum, tvOrderTime, tvName, tvAddress, tvMoney, tvMobile,
            tvSend, tvDetails, tvNote, tvPaint;
    public LinearLayout llNote;
    public ListView lvDetails;

    /**
     * Every lookup runs once per holder. An id absent from itemView leaves its field null, because
     * casting null does not throw, and the problem only appears when that field is used.
     */
    public NewOrderHolder(View itemView) {
        super(itemView);
        tvOrderNum = (TextView) itemView.findViewById(R.id.tvOrderNum);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
        tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);
        tvSend = (TextView) itemView.findViewById(R.id.tvSend);
        tvDetails = (TextView) itemView.findViewById(R.id.tvDetails);
        tvNote = (TextView) itemView.findViewById(R.id.tvNote);
        tvPaint = (TextView) itemView.findViewById(R.id.tvPaint);
        llNote = (LinearLayout) itemView.findViewById(R.id.llNote);
        lvDetails = (ListView) itemView.findViewById(R.id.lvDetails);
    }
}
