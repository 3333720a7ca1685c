/*
 * Backs a photo-picking grid in which position 0 is a camera cell and positions 1..n show the
 * photos in items, so each photo's index is its adapter position minus one. Photo cells load a
 * square Fresco thumbnail a quarter of the screen wide and show a selection mark from
 * Photo.isSelected. selectedPosition is only stored and read here, in adapter-position numbering,
 * and getSelectedPhoto turns it back into a Photo.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class TripPhotoAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Photo> {
    /**
     * -1 means nothing is selected; any other value is an adapter position, so photo i is stored
     * as i + 1.
     */
    int selectedPosition = -1;
    Activity activity;

    private int thumbSize;

    public TripPhotoAdapter(Activity activity) {
        this.activity = activity;
        // Thumbnail decode size in pixels; for example, a screen 1080 pixels wide gives 270 by
        // 270.
        thumbSize = DisplayUtil.getScreenWidth(activity) / 4;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Photo getSelectedPhoto() {
        // With 3 photos, position 2 returns items.get(1), while 0 (the camera cell), -1 and 4 or
        // more return null.
        return selectedPosition > 0 && selectedPosition < items.size() + 1
                ? items.get(selectedPosition - 1) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // View type 1 builds the camera cell; any other type builds a photo cell.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.camera_item, parent, false);
            viewHolder = new CameraViewHolder(this, itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trip_photo_item, parent, false);
            viewHolder = new PhotoViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position argument, and skips
        // binding while it is RecyclerView.NO_POSITION.
        int index = holder.getAdapterPosition();
        if (index != RecyclerView.NO_POSITION) {
            int type = getItemViewType(index);
            if (type == 2) {
                ((PhotoViewHolder) holder).bind(items.get(index - 1), index);
            } else if (type == 1) {
                // The camera cell gets a new CoverCameraClickListener on each bind.
                holder.itemView.setOnClickListener(new CoverCameraClickListener(this));
            }
        }
    }

    // The first cell opens the camera; photos start at position 1
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // One more than the photo count, so an empty or null list still shows the camera cell.
        return (items == null ? 0 : items.size()) + 1;
    }

    public void setSelectedPosition(int position) {
        // Only stores the value; no row is redrawn here.
        selectedPosition = position;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached by the click listener of this holder
        final TripPhotoAdapter adapter = TripPhotoAdapter.this;
        public SimpleDraweeView photoView;
        private ImageView selectView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View rootView) {
            selectView = (ImageView) rootView.findViewById(R.id.img_select);
            photoView = (SimpleDraweeView) rootView.findViewById(R.id.simple_draweeview);
            photoView.setAspectRatio(1.0f);
        }

        /**
         * position is the adapter position, handed to PhotoSelectClickListener along with the
         * photo.
         */
        public void bind(final Photo photo, final int position) {
            if (photoView != null) {

                // photo.uri must be non-null; its picUri is the image source.
                Uri uri = photo.uri.picUri;

                photoView.setOnClickListener(new PhotoSelectClickListener(this, position, photo));

                // The selection mark follows the Photo's own flag, not selectedPosition.
                selectView.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
                // Decoding at thumbSize squares keeps bitmaps small, and auto-rotate applies the
                // image's EXIF orientation.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(thumbSize, thumbSize))
                        .setAutoRotateEnabled(true)
                        .build();
                // Passing the old controller lets Fresco reuse it when the cell is recycled.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(photoView.getController())
                        .build();

                photoView.setController(controller);

            }

        }
    }

}
