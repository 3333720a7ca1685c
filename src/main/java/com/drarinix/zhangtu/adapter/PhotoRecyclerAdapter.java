/*
 * Shows a grid of local photos with a camera cell before them and a spacer footer after them, and
 * tracks which photos are ticked. Adapter positions are offset by one from the photo list:
 * position 0 is the camera cell, positions 1 to n map to items[0] to items[n-1], and position n+1
 * is the footer. Selection lives in each Photo's isSelected flag, and selectedCount caches the
 * total. Photo clicks update both and report to the OnPhotoSelectListener, while clearSelection
 * and countSelected bring the cache back in line with the flags.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Photo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecyclerAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Photo>{

	/**
	 * Edge length in pixels of the square thumbnail decode. It is a quarter of the screen width
	 * whatever spanCount is, so a 1080 px screen gives 270.
	 */
	private final int thumbnailSize;
	private boolean footerVisible;

	int spanCount;

	/**
	 * Cached number of selected photos, sent to the listener on every camera or photo click.
	 */
	int selectedCount = 0;

	public static class CameraViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.imageview)
		ImageView imageView;
		public CameraViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

	public static class PhotoViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.simple_draweeview)
		public SimpleDraweeView sd;
		@BindView(R.id.img_select)
		public ImageView img;
		public PhotoViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public PhotoRecyclerAdapter(Context context, boolean footerVisible) {
		this(context, 3, footerVisible);
	}

	public PhotoRecyclerAdapter(Context context, int spanCount, boolean footerVisible) {
		super();
		int screenWidth = DensityUtils.getScreenWidth(context);
		thumbnailSize = screenWidth / 4;
		this.footerVisible = footerVisible;
		this.spanCount = spanCount;
	}

	// 1: camera item at the top, 3: footer spacer at the end, 2: photos in between
	@Override
	public int getItemViewType(int position) {
		// With 5 photos getItemCount is 7, so position 0 is the camera, 6 is the footer and 1 to 5
		// are photos. With an empty list position 1 is the footer.
		return position == 0 ? 1 : position == getItemCount()-1 ? 3 : 2;
	}

	public void setShowFooter(boolean visible){
		if(footerVisible != visible){
			footerVisible = visible;
			// Rebinding the last position lets onBindViewHolder resize the footer to 48 dp or 0.
			notifyItemChanged(getItemCount() - 1);
		}
	}

	public void clearSelection(){
		if(hasData()){
			for (int i = 0; i < items.size(); i++) {
				Photo photo = items.get(i);
				if(photo.isSelected){
					photo.isSelected = false;
					// Adding one turns a list index into its adapter position past the camera
					// cell.
					notifyItemChanged(i+1);
				}
			}
			selectedCount = 0;
		}
	}

	private boolean hasData(){
		boolean hasData = false;
		if(items == null){
			// With no list nothing can be selected, so the cached count is reset as a side effect.
			selectedCount = 0;
		}else{
			hasData = true;
		}
		return hasData;
	}

	public int countSelected(){
		int sel = 0;
		if(hasData()){
			for(Photo photo : items){
				if(photo.isSelected)
					sel++;
			}
			selectedCount = sel;
		}
		return sel;
	}

	public List<Photo> getSelectedPhotos(){
		// Stays null when items is null. Otherwise it becomes a new list of the selected photos in
		// list order, which may be empty.
		List<Photo> selectedPhotos = null;
		if(!hasData()){
		}else{
			selectedPhotos = new ArrayList<>();
			for (int i = 0; i < items.size(); i++) {
				if(items.get(i).isSelected)
					selectedPhotos.add(items.get(i));
			}
		}
		return selectedPhotos;
	}

	public void setSpanCount(int spanCount){
		clearSelection();
		this.spanCount = spanCount;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if(viewType == 1){
			viewHolder = new CameraViewHolder(
					LayoutInflater.from(parent.getContext())
							.inflate(R.layout.item_camera, parent, false));
		}else if(viewType == 3){
			View footer = new View(parent.getContext());
			footer.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT, (int)DensityUtils.dpToPx(parent.getContext(), footerVisible ? 48 : 0)));
			viewHolder = new RecyclerView.ViewHolder(footer){};
		}else{
			viewHolder = new PhotoViewHolder(
					LayoutInflater.from(parent.getContext())
							.inflate(R.layout.item_photo, parent, false));
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case 1:
				final CameraViewHolder cht = (CameraViewHolder)holder;
				cht.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listener != null){
							listener.onSelectionChanged(null, selectedCount, true);
						}
					}
				});
				break;
			case 2:
				final PhotoViewHolder pht = (PhotoViewHolder)holder;
				final Photo photo = items.get(position - 1);
				// Fresco decodes the image at thumbnailSize square and rotates it by its
				// orientation data, so grid cells do not hold full-size bitmaps.
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(photo.uri.picUri)
						.setResizeOptions(new ResizeOptions(thumbnailSize, thumbnailSize))
						.setAutoRotateEnabled(true)
						.build();
				AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
						.setImageRequest(request)
						.setOldController(pht.sd.getController())
						.build();
				pht.sd.setController(controller);
				pht.img.setSelected(photo.isSelected);
				pht.sd.setAspectRatio(1);
				pht.sd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The toggle writes to the Photo object itself, so the tick survives
						// recycling and rebinding. The cached count moves by one in each
						// direction.
						if(photo.isSelected){
							photo.isSelected = false;
							selectedCount--;
							pht.img.setSelected(false);
						}else{
							selectedCount++;
							photo.isSelected = true;
							pht.img.setSelected(true);
						}
						if(listener != null){
							listener.onSelectionChanged(photo, selectedCount, false);
						}
					}
				});
				break;
			case 3:
				ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				lp.height = (int)DensityUtils.dpToPx(holder.itemView.getContext(), footerVisible ? 48 : 0);
				holder.itemView.setLayoutParams(lp);
				break;
			default:
				break;
		}
	}

	@Override
	public int getItemCount() {
		// The camera and footer cells add 2 to the photo count, and a null list shows nothing at
		// all.
		return items == null ? 0 : items.size() + 2;
	}

	public interface OnPhotoSelectListener{
		void onSelectionChanged(Photo photo, int selected, boolean cameraClick);
	}

	public OnPhotoSelectListener listener;

	public void setOnPhotoSelectListener(OnPhotoSelectListener listener){
		this.listener = listener;
	}

}
