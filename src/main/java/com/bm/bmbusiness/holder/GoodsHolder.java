/*
 * Keeps the eight views of one goods row found once, so code filling the row reads them through
 * getters instead of searching the view again.
 */
package com.bm.bmbusiness.holder;

import android.view.View;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商品列表行(item_modify_goods_list)
 */
public class GoodsHolder {

    /**
     * SimpleDraweeView is Fresco's image view, so it loads images only after Fresco has been
     * initialized.
     */
    private SimpleDraweeView sdGoodImage;
    private TextView tvGoodName;
    private TextView tvClass;
    private TextView tvNumber;
    private TextView tvPrice;
    private TextView tvStock;
    private TextView tvEdit;
    private TextView tvDelete;

    /**
     * The lookups run once here. An id absent from the given view leaves that field null, and the
     * problem shows only when that getter's result is used.
     */
    public GoodsHolder(View view) {
        sdGoodImage = (SimpleDraweeView) view.findViewById(R.id.sdGoodImage);
        tvGoodName = (TextView) view.findViewById(R.id.tvGoodName);
        tvClass = (TextView) view.findViewById(R.id.tvClass);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvStock = (TextView) view.findViewById(R.id.tvStock);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
    }

    public SimpleDraweeView getSdGoodImage() {
        return sdGoodImage;
    }

    public TextView getTvGoodName() {
        return tvGoodName;
    }

    public TextView getTvClass() {
        return tvClass;
    }

    public TextView getTvNumber() {
        return tvNumber;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvStock() {
        return tvStock;
    }

    public TextView getTvEdit() {
        return tvEdit;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }
}
