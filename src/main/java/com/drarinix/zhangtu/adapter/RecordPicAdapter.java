/*
 * Shows a paged grid of record pictures followed by one loading footer, in a staggered grid.
 * updatePictures either replaces the list on refresh or appends a page, then notifies observers.
 * The footer is always the last position and shows the paging state held by the PageAdapter base
 * class. Picture rows take one column and open the image browser on click, while the footer spans
 * the full width.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecordPicAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Package-private so ImageBrowserClickListener can pass this list to the image browser.
     */
    ArrayList<RecordPic> pictures;

    public RecordPicAdapter(Context context) {
        this.context = context;
        pictures = new ArrayList<>();
    }

    /**
     * When isRefresh is true, earlier pages are dropped first; when false, the page is appended.
     * For example, 20 pictures plus a second page of 20 gives 40 rows plus the footer.
     */
    public void updatePictures(List<RecordPic> pictures, boolean isRefresh) {
        if (isRefresh) {
            this.pictures.clear();
        }
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder itemViewHolder = null;

        switch (viewType) {

            case 0: {

                // Inflated without a parent, so the XML layout params are not applied.
                // onBindViewHolder sets params on every bind instead.
                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, null);
                itemViewHolder = new PictureViewHolder(imageView);
            }
            break;

            default: {

                View pageFooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_picture_footer, parent, false);
                itemViewHolder = new PageLoadingViewHolder(pageFooterView);
            }
            break;
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // New params on every bind replace whatever the view had, so a full-span setting never
        // carries over when a holder is reused.
        final StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams
                (StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        if (holder instanceof PictureViewHolder) {
            params.setFullSpan(false);
            ((PictureViewHolder) holder).bindPicture(pictures.get(position));
            holder.itemView.setOnClickListener(new ImageBrowserClickListener(this, position));
        } else if (holder instanceof PageLoadingViewHolder) {

            params.setFullSpan(true);
            ((PageLoadingViewHolder) holder).setPageState(state);
        }
        holder.itemView.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, and it is present even with no pictures: an empty list
        // gives a count of 1, and position 0 is the footer.
        return pictures.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last item is the page loading footer
        int viewtype = (position + 1 == getItemCount())
                ? 512 : 0;
        return viewtype;
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView pictureView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            // The whole item view is cast, so gallery_item's root must be a SimpleDraweeView. An
            // aspect ratio of 1.0 keeps each cell square.
            pictureView = (SimpleDraweeView) itemView;
            pictureView.setHierarchy(ImageLoader.createRecordHierarchy());
            pictureView.setAspectRatio(1.0F);
        }

        public void bindPicture(RecordPic picture) {
            ImageLoader.loadImageNoResize(pictureView, Uri.parse(picture.pic_url+"@"+AppContext.scal_width/2+"w_1x.webp"));
        }
    }

}
