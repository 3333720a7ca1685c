/*
 * Shows a list whose first cell is a camera tile followed by one cell per photo. The photo list is
 * owned here, and setPhotos, addPhoto and clear each change it and then redraw the whole list.
 * Position 0 maps to view type 1 and the camera layout, every other position to type 2 and the
 * photo layout, and binding shifts the index by one to skip the tile.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter2 extends RecyclerView.Adapter {
    private Activity activity;
    private int itemWidth;
    private ArrayList<Photo> photos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder) holder, position);
    }

    public PhotoAdapter2(Activity activity) {
        this.activity = activity;
        // A quarter of the screen width, integer-divided: a 1080-pixel screen gives 270, used as
        // each photo's decode size.
        itemWidth = DisplayUtil.getScreenWidth(activity) / 4;
        photos = new ArrayList<>();
    }

    public void setPhotos(List<Photo> list, boolean clear) {
        if (clear)
            photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public void addPhoto(Photo photo) {
        // Inserting at index 0 places the new photo at adapter position 1, just after the camera
        // tile.
        photos.add(0, photo);
        notifyDataSetChanged();
    }

    public void clear() {
        photos.clear();
        notifyDataSetChanged();
    }

    public PhotoViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = viewType == 1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
        return new PhotoViewHolder(activity, view, itemWidth);
    }

    public void bindItem(PhotoViewHolder holder, int position) {
        // Position 0 is the camera tile and binds nothing; for example position 3 binds
        // photos.get(2).
        if (position != 0)
            holder.bind(photos.get(position - 1));
    }

    @Override
    public int getItemCount() {
        return photos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }
}
