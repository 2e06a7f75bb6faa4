/*
 * Shows pictures in a list, each row loading an image from the item's URL with its name shown
 * below as the spec text. Rows reuse recycled views through a holder in the view tag. `getItem`
 * returns the Picture itself and the id is the position.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Picture;
import com.bm.bmbusiness.utils.ImageLoad;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseAdapter {
    private Context context;
    private List<Picture> list = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public PictureAdapter(Context context, List<Picture> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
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
        PictureHolder holder;
        // Looks up the image and text views only when a new row is inflated; otherwise it reads
        // them back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_picture, null);
            holder = new PictureHolder();
            holder.sdPicture = (SimpleDraweeView) convertView.findViewById(R.id.sdPicture);
            holder.tvSpec = (TextView) convertView.findViewById(R.id.tvSpec);
            convertView.setTag(holder);
        } else {
            holder = (PictureHolder) convertView.getTag();
        }
        Picture picture = list.get(position);
        // The image is reloaded on every bind, so a reused view takes the URL of the row now
        // shown.
        ImageLoad.loadURL(holder.sdPicture, picture.getImgurl());
        holder.tvSpec.setText(picture.getName());
        return convertView;
    }

    class PictureHolder {
        SimpleDraweeView sdPicture;
        TextView tvSpec;

    }
}
