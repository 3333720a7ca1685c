package com.drarinix.zhangtu.adapter;

import android.app.Activity;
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
 * Grid of device photos; position i shows photos[i]. A tap toggles the photo's isSelected flag, at
 * most selectedNum photos at once, and is then reported to the item listener.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.GridViewHolder> {

    private List<Photo> photos;
    /**
     * How many photos may be selected at once.
     */
    int selectedNum;
    OnAdapterItemListener itemListener;
    private final int thumbSize;

    public PhotoGridAdapter(Activity activity) {
        // Thumbnails are decoded at a quarter of the screen width.
        thumbSize = DisplayUtil.getScreenWidth(activity) / 4;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list; addPhoto changes that same list. The caller refreshes.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * New photos go first. Ignored while no list is set.
     */
    public void addPhoto(Photo photo) {
        if (photos != null && photo != null) {
            photos.add(0, photo);
        }
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnAdapterItemListener(OnAdapterItemListener listener) {
        this.itemListener = listener;
    }

    int countSelected() {
        int count = 0;
        if (photos != null) {
            for (Photo p : photos) {
                if (p.isSelected) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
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
        holder.photoView.setOnClickListener(new GridPhotoClickListener(this, photo, position));
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public interface OnAdapterItemListener {
        void OnAdapterItem(Photo item);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView photoView;
        ImageView selectIcon;

        public GridViewHolder(View itemView) {
            super(itemView);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.simple_draweeview);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }

    /**
     * Toggles the tapped photo, though selecting beyond selectedNum is refused, then reports the
     * tap either way.
     */
    static class GridPhotoClickListener implements View.OnClickListener {
        final PhotoGridAdapter adapter;
        final Photo photo;
        final int position;

        GridPhotoClickListener(PhotoGridAdapter adapter, Photo photo, int position) {
            this.adapter = adapter;
            this.photo = photo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (photo.isSelected || adapter.countSelected() < adapter.selectedNum) {
                photo.isSelected = !photo.isSelected;
                adapter.notifyItemChanged(position);
            }
            if (adapter.itemListener != null) {
                adapter.itemListener.OnAdapterItem(photo);
            }
        }
    }
}
