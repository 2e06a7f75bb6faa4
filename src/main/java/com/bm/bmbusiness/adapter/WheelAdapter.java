/*
 * Feeds plain strings to a kankan wheel. The list starts empty, so the wheel shows no items before
 * setData. setData keeps the caller's list by reference and sends no change notice.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 文字列表滚轮
 */
public class WheelAdapter extends AbstractWheelTextAdapter {

    private List<String> data = new ArrayList<String>();

    public WheelAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public CharSequence getItemText(int index) {
        return data.get(index);
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }
}
