/*
 * Feeds GoodType names to a kankan wheel, one item per list entry. setData only replaces the list
 * reference and sends the wheel no change notice of its own.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;

import com.bm.bmbusiness.model.GoodType;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 商品分类滚轮
 */
public class TypeWheelAdapter extends AbstractWheelTextAdapter {

    private List<GoodType> data;

    public TypeWheelAdapter(Context context, List<GoodType> data) {
        super(context);
        this.data = data;
    }

    public void setData(List<GoodType> data) {
        this.data = data;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Index must be within 0 to size minus 1, or the list throws.
        return data.get(index).getName();
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }
}
