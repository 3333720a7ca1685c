/*
 * Drives a photo picking grid. Position 0 is a camera tile, the middle positions show the photos
 * as square thumbnails, and the last position is an empty 48dp spacer. Selection state lives in
 * each Photo's isSelected flag. PhotoClickListener toggles that flag on tap, with a limit of
 * three, while countSelected, getSelectedPhotos and clearSelection read or reset it. Camera and
 * photo taps are reported to the PhotoSelectListener, and the grid has no rows until setPhotos
 * gives it a list.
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

public class PhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cached selection count. countSelected and clearSelection refresh it, and hasPhotos resets it
     * to 0 whenever it finds no list.
     */
    int selectedCount = 0;
    /**
     * The caller's own list is stored, not copied, so changes made through getPhotos or addPhoto
     * are what the grid shows.
     */
    private List<Photo> photos;
    private int thumbSize;
    public PhotoSelectListener selectListener;

    public PhotoPickerAdapter(Context context) {
        // Thumbnails are decoded at a quarter of the screen width, e.g. 270 px on a 1080 px wide
        // screen.
        thumbSize = DisplayUtil.getScreenWidth(context) / 4;
    }

    /**
     * Recounts the selection from the new list's flags. It does not notify the view, so the caller
     * decides when rows are redrawn.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        countSelected();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the camera tile, type 3 the closing spacer and type 2 each photo, so photo
        // index i sits at position i + 1.
        if (position == 0) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 3;
        } else {
            return 2;
        }
    }

    public void clearSelection() {
        if (hasPhotos()) {
            for (int i = 0; i < photos.size(); i++) {
                Photo p = photos.get(i);
                if (p.isSelected) {
                    p.isSelected = false;
                    // The position is i + 1 because the camera tile takes position 0. Only rows
                    // whose flag changed are rebound.
                    notifyItemChanged(i + 1);
                }
            }
            selectedCount = 0;
        }
    }

    /**
     * Besides the null check, a missing list resets selectedCount to 0, so callers get a count
     * that matches the empty grid.
     */
    private boolean hasPhotos() {
        if (photos == null) {
            selectedCount = 0;
            return false;
        }
        return true;
    }

    public static class CameraViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CameraViewHolder(View itemview) {
            super(itemview);
            imageView = (ImageView) itemview.findViewById(R.id.imageview);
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

    public int countSelected() {
        int c = 0;
        if (hasPhotos()) {
            for (Photo p : photos) {
                if (p.isSelected) {
                    c++;
                }
            }
            selectedCount = c;
        }
        return c;
    }

    /**
     * Returns null, not an empty list, when no photos have been set. Otherwise it returns a new
     * list of the selected photos in grid order.
     */
    public List<Photo> getSelectedPhotos() {
        if (!hasPhotos()) {
            return null;
        } else {
            List<Photo> selectedPhotos = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                Photo p = photos.get(i);
                if (p.isSelected) {
                    selectedPhotos.add(photos.get(i));
                }
            }
            return selectedPhotos;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item, parent, false));
        } else if (viewType == 3) {
            View view = new View(parent.getContext());
            ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) DisplayUtil.dpToPx(parent.getContext(), 48));
            view.setLayoutParams(lp);
            return new SpacerViewHolder(this, view);
        } else {
            return new PhotoViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.photo_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int vt = getItemViewType(position);
        switch (vt) {
            // The camera tile reports a null photo with canSelect true, which tells the listener
            // the tap came from the camera rather than from a photo.
            case 1://相机
                ((CameraViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.onPhotoSelected(null, position, true);
                        }
                    }
                });
                break;
            case 2://图片
                PhotoViewHolder ph = ((PhotoViewHolder) holder);
                Photo photo = photos.get(position - 1);
                // The decode is resized to thumbSize by thumbSize and auto-rotated. Passing the
                // old controller lets Fresco reuse it for the recycled view.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(photo.uri.picUri)
                        .setResizeOptions(new ResizeOptions(thumbSize, thumbSize))
                        .setAutoRotateEnabled(true)
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(ph.photoView.getController())
                        .build();
                ph.photoView.setController(controller);
                ph.selectIcon.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
                ph.photoView.setAspectRatio(1f);
                // A new click listener is built on each bind, so it holds the photo and holder for
                // this position.
                ph.photoView.setOnClickListener(new PhotoClickListener(photo, ph, position));
                break;
            default:
                break;
        }

    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Inserts at the front, so the photo appears at position 1, just after the camera tile. Null
     * input or an unset list is ignored, and the view is not notified here.
     */
    public void addPhoto(Photo photo) {
        if (photos != null && photo != null) {
            photos.add(0, photo);
        }
    }

    @Override
    public int getItemCount() {
        // The camera tile and the spacer frame the photos, so 5 photos give 7 rows. The count is
        // zero while no list is set.
        return photos == null ? 0 : photos.size() + 2;
    }

    public void setSelectListener(PhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * pos is the adapter position, so a photo's list index is pos - 1. photo is null for the
     * camera tile.
     */
    public interface PhotoSelectListener {
        void onPhotoSelected(Photo photo, int pos, boolean canSelect);
    }

    /**
     * Toggles the photo's selection and its mark, unless that would pick a fourth photo; the
     * listener hears whether the tap could select (canSelect) and shows the limit then.
     */
    private class PhotoClickListener implements View.OnClickListener {
        private PhotoViewHolder photoViewHolder;
        private Photo photo;
        private int position;

        public PhotoClickListener(Photo photo, PhotoViewHolder ph, int position) {
            this.photoViewHolder = ph;
            this.photo = photo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            boolean selected = !photo.isSelected;
            // Deselecting is always allowed. Selecting is allowed only while fewer than three
            // photos are selected, counted before this tap. With three already selected, a tap on
            // a fourth changes nothing and reports canSelect false.
            boolean canSelect = !selected || countSelected() < 3;
            if (canSelect) {
                photo.isSelected = selected;
                photoViewHolder.selectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
            if (selectListener != null) {
                selectListener.onPhotoSelected(photo, position, canSelect);
            }
        }
    }

}
