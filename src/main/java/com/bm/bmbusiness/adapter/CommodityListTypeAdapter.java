/*
 * Shows the goods of a category with image, name, memo and stock, plus a toggle to stop or resume
 * selling each item. On bind the toggle and its label are set from the item's state string. A tap
 * updates the label at once and sends the item id with the new state code to the running
 * ClassGoodActivity instance through `SetState`, which must exist while the list is shown.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.ClassGoodActivity;
import com.bm.bmbusiness.model.CommodityTypeList;
import com.bm.bmbusiness.utils.ImageLoad;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommodityListTypeAdapter extends BaseAdapter {
    private Context context;
    private List<CommodityTypeList> commodityTypeLists = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public CommodityListTypeAdapter(Context context, List<CommodityTypeList> commodityTypeLists) {
        this.context = context;
        this.commodityTypeLists = commodityTypeLists;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return commodityTypeLists.size();
    }

    @Override
    public Object getItem(int position) {
        return commodityTypeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityHolder holder;
        if (convertView == null) {
            // Finds the row's views once, on inflate; recycled rows get them from the tag.
            convertView = layoutInflater.inflate(R.layout.item_goods_list_type, null);
            holder = new CommodityHolder();
            holder.sdGoodImage = (SimpleDraweeView) convertView.findViewById(R.id.sdGoodImage);
            holder.tvGoodName = (TextView) convertView.findViewById(R.id.tvGoodName);
            holder.tvDetails = (TextView) convertView.findViewById(R.id.tvDetails);
            holder.tvStock = (TextView) convertView.findViewById(R.id.tvStock);
            holder.tvSale = (TextView) convertView.findViewById(R.id.tvSale);
            holder.toSale = (ToggleButton) convertView.findViewById(R.id.toggleButton);
            convertView.setTag(holder);
        } else {
            holder = (CommodityHolder) convertView.getTag();
        }
        final CommodityTypeList goodType = commodityTypeLists.get(position);
        holder.tvGoodName.setText(goodType.getName());
        holder.tvDetails.setText(goodType.getMemo());
        // Prefixes the stock count with a label; the image is loaded by URL through the app's
        // loader.
        holder.tvStock.setText("库存：" + goodType.getStock());
        ImageLoad.loadURL(holder.sdGoodImage, goodType.getImgurl());
        // State "1" shows the toggle checked with the first label. Any other value shows it
        // unchecked with the second label.
        if (goodType.getState().equals("1")) {
            holder.toSale.setChecked(true);
            holder.tvSale.setText("恢复出售");
        } else {
            holder.toSale.setChecked(false);
            holder.tvSale.setText("停止出售");
        }
        final CommodityHolder holder1 = holder;

        // By the time this listener runs, the ToggleButton has already flipped itself, so
        // `isChecked` gives the new state. For example, tapping an unchecked row makes it checked,
        // sets the first label and sends "1". Tapping again unchecks it, sets the second label and
        // sends "2".
        holder.toSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder1.toSale.isChecked() == true) {
                    holder1.tvSale.setText("恢复出售");
                    // The label and toggle change locally before the activity acts. The row is
                    // drawn from the item's state again only when it is next bound.
                    ClassGoodActivity.instance.SetState(goodType.getId(), "1");
                } else {
                    holder1.tvSale.setText("停止出售");
                    ClassGoodActivity.instance.SetState(goodType.getId(), "2");
                }
            }
        });
        return convertView;
    }

    class CommodityHolder {
        SimpleDraweeView sdGoodImage;
        TextView tvGoodName;
        TextView tvDetails;
        TextView tvStock;
        TextView tvSale;
        ToggleButton toSale;
    }

}
