package com.drarinix.zhangtu.adapter.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * Grid of photos to pick a cover from; position i shows photos[i]. The selection lives on each
 * Photo's isSelected flag and is changed by the callback's owner, not here.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private List<Photo> photos;
    Callback callback;
    private final int thumbSize;

    public PhotoAdapter(Context context) {
        // Three columns, so thumbnails are decoded at a third of the screen width.
        thumbSize = DisplayUtil.getScreenWidth(context) / 3;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the caller's list; null shows an empty grid.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Ignored when no list is set.
     */
    public void insert(int index, Photo photo) {
        if (photos == null || photo == null) return;
        photos.add(index, photo);
        notifyItemInserted(index);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Photo photo = photos.get(position);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(photo.uri.picUri)
                .setResizeOptions(new ResizeOptions(thumbSize, thumbSize))
                .setAutoRotateEnabled(true)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(holder.photoView.getController())
                .build();
        holder.photoView.setController(controller);
        holder.photoView.setAspectRatio(1f);
        holder.selectIcon.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
        holder.photoView.setOnClickListener(new PhotoClickListener(this, photo, position));
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public interface Callback {
        void onSelected(Photo photo, int pos);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView photoView;
        ImageView selectIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.simple_draweeview);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }

    /**
     * Reports the tapped photo, then redraws every cell so the new selection shows.
     */
    static class PhotoClickListener implements View.OnClickListener {
        final PhotoAdapter adapter;
        final Photo photo;
        final int position;

        PhotoClickListener(PhotoAdapter adapter, Photo photo, int position) {
            this.adapter = adapter;
            this.photo = photo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (adapter.callback != null) {
                int current = adapter.photos == null ? -1 : adapter.photos.indexOf(photo);
                adapter.callback.onSelected(photo, current >= 0 ? current : position);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
