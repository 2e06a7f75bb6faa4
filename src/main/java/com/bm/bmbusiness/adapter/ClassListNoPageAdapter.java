/*
 * Lists goods types by name only, reusing the same row layout as the class list with its `tvTop`
 * control always hidden. It adds no click handling of its own. Unlike some sibling adapters,
 * `getItem` returns the actual GoodType, so a list click listener can get the chosen type from the
 * adapter.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.GoodType;

import java.util.ArrayList;
import java.util.List;

public class ClassListNoPageAdapter extends BaseAdapter {
    private Context context;
    private List<GoodType> goodTypes = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public ClassListNoPageAdapter(Context context, List<GoodType> goodTypes) {
        this.context = context;
        this.goodTypes = goodTypes;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the element at the given position, and the position itself serves as the item
        // id.
        return goodTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_class_list, null);
            holder = new ClassHolder();
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tvClassName);
            holder.tvTop = (TextView) convertView.findViewById(R.id.tvTop);
            convertView.setTag(holder);
        } else {
            holder = (ClassHolder) convertView.getTag();
        }
        GoodType goodType = goodTypes.get(position);
        holder.tvClassName.setText(goodType.getName());
        // Hidden on every bind, not just on inflate, so a recycled view never shows the control.
        holder.tvTop.setVisibility(View.GONE);
        return convertView;
    }

    class ClassHolder {
        TextView tvClassName;
        TextView tvTop;
    }
}
