/*
 * Lists goods types by name with one row highlighted as selected, using the shared class row
 * layout with `tvTop` hidden. The highlighted row is the one whose position equals `select`. That
 * value is given to the constructor and can be changed through `setSelectIndex`. Rows take the new
 * highlight only when they are bound again.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.GoodType;

import java.util.ArrayList;
import java.util.List;

public class PictureClassAdapter extends BaseAdapter {
    private Context context;
    private List<GoodType> goodTypes = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Position of the highlighted row. -1, or any value outside 0 to count-1, matches no position,
     * so no row is highlighted.
     */
    private int select=-1;

    public PictureClassAdapter(Context context, List<GoodType> goodTypes,int select) {
        this.context = context;
        this.goodTypes = goodTypes;
        this.select=select;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodTypes.size();
    }

    @Override
    public Object getItem(int position) {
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
            holder.llClass= (LinearLayout) convertView.findViewById(R.id.llClass);
            convertView.setTag(holder);
        } else {
            holder = (ClassHolder) convertView.getTag();
        }
        GoodType goodType = goodTypes.get(position);
        holder.tvClassName.setText(goodType.getName());
        holder.tvTop.setVisibility(View.GONE);
        holder.tvClassName.setTextColor(context.getResources().getColor(R.color.common_dark_green));
        // The selected row gets a dark green background and white text; every other row is set
        // back to a white background and green text. Both branches set the colours explicitly, so
        // a recycled view never keeps an earlier highlight. For example, with `select` 2, only
        // position 2 is drawn green.
        if (position==select){
            holder.llClass.setBackgroundColor(context.getResources().getColor(R.color.common_dark_green));
            holder.tvClassName.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.llClass.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvClassName.setTextColor(context.getResources().getColor(R.color.common_dark_green));

        }
        return convertView;
    }


    /**
     * Only stores the index. Rows on screen change when they are bound again, for example after
     * the adapter's data is marked changed.
     */
    public void setSelectIndex(int i) {
        select=i;
    }

    class ClassHolder {
        LinearLayout llClass;
        TextView tvClassName;
        TextView tvTop;
    }


}
