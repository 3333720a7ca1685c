/*
 * Shows device photos in a grid after a leading camera tile, with Fresco thumbnails decoded at a
 * quarter of the screen width. Row 0 is the camera and row p shows photos.get(p - 1). Thumbnail
 * taps go to PhotoToggleListener, which flips Photo.isSelected, keeps selectedCount in step and
 * caps it at maxSelect. Camera taps go to CameraClickListener2, and both report through listener.
 */
package com.drarinix.zhangtu.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Photo> photos;
    public OnPhotoSelectedListener listener;
    // 照片最大可选数量
    int maxSelect = 3;
    /**
     * Cached number of selected photos, changed by PhotoToggleListener on each toggle and reset by
     * countSelected, clearSelection and hasPhotos.
     */
    int selectedCount = 0;
    // 缩略图尺寸
    private int thumbSize;

    public PhotoAdapter(Context context) {
        // Four thumbnails per screen width, e.g. a 1080 px wide screen gives a 270 px decode size.
        this.thumbSize = DisplayUtil.getScreenWidth(context) / 4;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }


    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        // Recount so selectedCount matches any isSelected flags already set in the new list; no
        // notify is issued here.
        countSelected();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the camera tile and type 2 a photo thumbnail.
        return position == 0 ? 1 : 2;
    }

    public void clearSelection() {
        if (hasPhotos()) {
            for (int i = 0; i < photos.size(); i++) {
                Photo p = photos.get(i);
                if (p.isSelected) {
                    p.isSelected = false;
                    // Rows are shifted by one for the camera tile, so photo i sits at row i + 1.
                    notifyItemChanged(i + 1);
                }
            }
            selectedCount = 0;
        }
    }

    /**
     * Besides the null check, zeroes selectedCount when there is no list, so a stale count does
     * not outlive a missing list.
     */
    private boolean hasPhotos() {
        if (photos == null) {
            selectedCount = 0;
            return false;
        }
        return true;
    }

    public int countSelected() {
        int selected = 0;
        if (hasPhotos()) {
            for (Photo p : photos) {
                if (p.isSelected) {
                    selected++;
                }
            }
            selectedCount = selected;
        }
        return selected;
    }

    public List<Photo> getSelectedPhotos() {
        // Returns null, not an empty list, when no photos were set; the result follows list order,
        // not tap order.
        if (!hasPhotos()) return null;
        List<Photo> list = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            Photo p = photos.get(i);
            if (p.isSelected) {
                list.add(photos.get(i));
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item, parent, false)) :
                new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        switch (type) {
            case 1:
                CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
                cameraViewHolder.imageView.setOnClickListener(new CameraClickListener2(this, position));
                break;
            case 2:
                final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                final Photo photo = photos.get(position - 1);
                // Decode at thumbnail size instead of full resolution and apply the image's EXIF
                // rotation.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(photo.uri.picUri)
                        .setResizeOptions(new ResizeOptions(thumbSize, thumbSize))
                        .setAutoRotateEnabled(true)
                        .build();
                // Passing the old controller lets Fresco reuse it when a recycled holder is
                // rebound.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(photoViewHolder.photoView.getController())
                        .build();

                photoViewHolder.photoView.setController(controller);
                photoViewHolder.selectIcon.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
                photoViewHolder.photoView.setAspectRatio(1.0f);
                // The listener captures this photo and position, so it is replaced on every bind
                // to follow recycling.
                photoViewHolder.photoView.setOnClickListener(new PhotoToggleListener(this, photo, photoViewHolder, position));
                break;
            default:
                break;
        }
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void addPhoto(Photo photo) {
        // Ignored before setPhotos; index 0 places the photo right after the camera tile, and the
        // caller must notify the change.
        if (photos == null || photo == null) return;
        photos.add(0, photo);
    }

    @Override
    public int getItemCount() {
        // One extra row for the camera tile, which shows even with no photos.
        return photos == null ? 1 : photos.size() + 1;
    }


    public static class CameraViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView photoView;
        public ImageView selectIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.simple_draweeview);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Photo photo, int position, boolean selected);
    }


}
