/*
 * Shows a grid of named photo slots in a RecyclerView, using two parallel lists: names for the
 * labels and paths for the images. An empty path shows the platform's add icon. Otherwise Glide
 * loads the local path or URL. Tapping a photo reports its position to the listener, which picks
 * the photo.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.StringUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 证件照片格子：每格一张照片（本地路径或网址），空格显示添加图标，点击交给页面选择照片
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private Context context;
    /**
     * Indexed in parallel with paths, so it must have at least as many entries.
     */
    private List<String> names;
    /**
     * Sets the item count. An empty string marks a slot with no photo yet.
     */
    private List<String> paths;
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    public PhotoAdapter(Context context, List<String> names, List<String> paths, OnPhotoClickListener listener) {
        this.context = context;
        this.names = names;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        holder.tvName.setText(names.get(position));
        // Both null and empty paths count as empty here.
        if (StringUtil.isEmpty(paths.get(position))) {
            holder.ivPhoto.setImageResource(android.R.drawable.ic_menu_add);
        } else {
            Glide.with(context).load(paths.get(position)).into(holder.ivPhoto);
        }
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                listener.onPhotoClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counted from paths, not names.
        return paths.size();
    }

    /**
     * Looks up its views once, when the row view is inflated.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        PhotoHolder(View view) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
