/*
 * Shows goods in an edit list with class name, number, price, stock, name and image. Each row has
 * two actions: edit, which opens ModifyGoodsActivity for that good, and delete, which asks the
 * running ModifyGoodsListActivity instance to remove it. The view lookups live in the shared
 * GoodsHolder, built once per inflated row and kept in the view tag.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsActivity;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsListActivity;
import com.bm.bmbusiness.holder.GoodsHolder;
import com.bm.bmbusiness.model.GoodList;
import com.bm.bmbusiness.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ModifyGoodListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Public so other code can reach the list; it is the same list object passed to the
     * constructor.
     */
    public List<GoodList> list = new ArrayList<>();

    public ModifyGoodListAdapter(Context context, List<GoodList> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_modify_goods_list, null);
            // GoodsHolder takes the inflated view and gives back its child views through getters.
            holder = new GoodsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        final GoodList goodList = list.get(position);
        // Tags both action controls with the row position. The listeners below do not read these
        // tags; they capture the row's GoodList directly.
        holder.getTvEdit().setTag(position);
        holder.getTvDelete().setTag(position);
        holder.getTvClass().setText(goodList.getTypename());
        holder.getTvNumber().setText("编号：" + goodList.getNumber());
        holder.getTvPrice().setText("￥" + goodList.getPrice());
        holder.getTvStock().setText("库存：" + goodList.getStock());
        holder.getTvGoodName().setText(goodList.getName());

        ImageLoad.loadURL(holder.getSdGoodImage(), goodList.getImgurl());

        // Rebound on every call, so a recycled row opens the good it now shows. The good's id is
        // passed under the "goodid" extra.
        holder.getTvEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyGoodsActivity.class);
                intent.putExtra("goodid", goodList.getId());
                context.startActivity(intent);
            }
        });

        holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the activity. This adapter does not remove the item from its
                // own list.
                ModifyGoodsListActivity.instance.DeleteGood(goodList.getId());
            }
        });
        return convertView;
    }
}
