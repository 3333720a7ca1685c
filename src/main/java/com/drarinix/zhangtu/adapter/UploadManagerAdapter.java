/*
 * Lists upload records as rows of a title, an action button, a loading indicator and a thumbnail
 * grid, followed by one spacer row. Entering selection mode runs SelectionFilter with "1", which
 * copies the full list into originalItems on first use and shows only records that are not
 * uploading. Leaving selection mode filters with an empty constraint, which restores every record.
 * Selection lives in each bean's selected flag, which the select-all, query and removeSelected
 * methods read or write across the shown items. Title taps go to OnBeanActionListener, and
 * action-button taps go to the base item click listener.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.LoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UploadManagerAdapter extends BaseListAdapter<RecyclerView.ViewHolder, PublishBean> implements Filterable {


    public interface OnBeanActionListener {
        void onBeanAction(View view, PublishBean bean);
    }

    private boolean selectionMode;
    private Filter filter;
    private Context context;
    /**
     * A quarter of the screen width, used as the decode size for each thumbnail; on a 1080px-wide
     * screen it is 270.
     */
    private int itemWidth;
    /**
     * 48dp in pixels. The spacer row takes this height only in selection mode.
     */
    private int spacerHeight;
    OnBeanActionListener beanClickListener;

    public UploadManagerAdapter(Context context) {
        this.context = context;
        itemWidth = DisplayUtil.getScreenWidth(context) / 4;
        spacerHeight = (int) DisplayUtil.dpToPx(context, 48);
    }





    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            // Trailing spacer, only given a height in selection mode
            case -1:
                view = new View(context);
                RecyclerView.LayoutParams params =
                        new RecyclerView.LayoutParams(1, spacerHeight);
                view.setLayoutParams(params);
                viewHolder = new UploadSpacerViewHolder(this, view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploadmanager, parent, false);
                viewHolder = new UploadItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    protected void ensureList() {
        // Makes the base class create a LinkedList instead of an ArrayList when addAll or
        // insertItem first needs a list.
        if (items == null) items = new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1:
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Zero height hides the spacer outside selection mode while it keeps its slot in
                // the count.
                lp.height = selectionMode ? spacerHeight : 0;
                holder.itemView.setLayoutParams(lp);
                break;
            default:
                // Item rows come before the spacer, so the adapter position equals the index in
                // items.
                PublishBean bean = items.get(position);
                ((UploadItemViewHolder) holder).bind(bean, holder.getAdapterPosition());
                break;
        }
    }


    public void setSelectionMode(boolean selectionMode) {
        // Only an actual change of mode clears selections and refilters; repeated calls with the
        // same value do nothing.
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            if (selectionMode) {
                // Entering selection mode starts with no bean selected.
                clearSelection();
            }
            // The filter runs on a worker thread, so items changes only when publishResults later
            // runs on the main thread.
            getFilter().filter(selectionMode ? "1" : "");
        }
    }

    private void clearSelection() {
        if (items != null) {
            for (PublishBean bean : items) {
                bean.selected = false;
            }
        }
    }

    public void toggleSelectAll() {
        if (items != null) {
            boolean selectAll;
            // Deselects everything when every shown bean is already selected; otherwise it selects
            // all of them.
            selectAll = !isAllSelected();
            for (PublishBean bean : items) {
                bean.selected = selectAll;
            }
            notifyDataSetChanged();
        }
    }

    public PublishBean findBeanById(int id) {
        PublishBean foundBean = null;
        // Searches the unfiltered list when one exists, so records hidden by the filter are found
        // too. Returns null if no id matches.
        Iterator<PublishBean> it = originalItems != null ?
                originalItems.iterator() : items.iterator();
        while (it.hasNext()) {
            PublishBean bean = it.next();
            if (bean.id == id) {
                foundBean = bean;
                break;
            }
        }
        return foundBean;
    }

    /**
     * A null or empty list counts as all selected, so toggleSelectAll on it deselects.
     */
    public boolean isAllSelected() {
        if (items != null) {
            for (PublishBean bean : items) {
                if (!bean.selected) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    public List<PublishBean> getSelectedBeans() {
        // Returns null when items is null, and an empty list when nothing is selected.
        List<PublishBean> selectedBeans = null;
        if (items != null) {
            selectedBeans = new LinkedList<>();
            for (PublishBean bean : items) {
                if (bean.selected) {
                    selectedBeans.add(bean);
                }
            }
        }
        return selectedBeans;
    }

    public void removeSelected() {
        // index tracks the shown position of the current bean, so each notifyItemRemoved names the
        // right row.
        int index = 0;
        Iterator<PublishBean> it = items.iterator();
        while (it.hasNext()) {
            PublishBean bean = it.next();
            if (bean.selected) {
                synchronized (lock) {
                    originalItems.remove(bean);
                }
                it.remove();
                // Decrementing after the call keeps index equal to the bean's position after
                // earlier removals. For example, removing the beans at 1 and 2 calls notifyItemRemoved(1) twice.
                notifyItemRemoved(index--);
            }
            index ++;
        }
    }


    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The spacer takes the last position. With 3 items the count is 4, and position 3 is the
        // spacer.
        if (position == getItemCount() - 1) {
            viewType = -1;
        } else {
            // For every item row, the base returns 0.
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }


    @Override
    public int getItemCount() {
        // Adds the spacer row. The base header count is 0 here, so with no items only the spacer
        // is shown.
        return super.getItemCount() + 1;
    }



    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused afterwards.
        if (filter == null) {
            filter = new SelectionFilter();
        }
        return filter;
    }


    private class SelectionFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The first filtering copies the current items as the unfiltered list. From then on,
            // the base mutators write to originalItems.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new LinkedList<>(items);
                }
            }
            List<PublishBean> filtered;
            // "1" hides the items that are still uploading
            if (!TextUtils.isEmpty(constraint) && constraint.equals("1")) {
                synchronized (lock) {
                    // The loop works on a copy taken under lock, so changes from other threads do
                    // not disturb it.
                    filtered = new LinkedList<>(originalItems);
                }
                final int count = filtered.size();
                final List<PublishBean> newValues = new LinkedList<>();
                for (int i = 0; i < count; i ++) {
                    PublishBean bean = filtered.get(i);
                    if (!bean.isUploading) {
                        newValues.add(bean);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            } else {
                // Any other constraint, including an empty one, shows a copy of every record.
                synchronized (lock) {
                    filtered = new LinkedList<>(originalItems);
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list becomes the filter's copy, separate from originalItems. Later base
            // edits therefore go to originalItems and appear only after the next filter run.
            items = (List<PublishBean>) results.values;
            notifyDataSetChanged();
        }
    }




    /**
     * Reports a title tap with its bound bean to the OnBeanActionListener, and does nothing if no
     * listener is set.
     */
    private class BeanClickListener implements View.OnClickListener {
        final PublishBean bean;

        BeanClickListener(PublishBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (beanClickListener != null) {
                beanClickListener.onBeanAction(v, bean);
            }
        }
    }

    /**
     * Reports an action button tap through the base item click listener, using the bean's
     * current position in items.
     */
    private class PositionClickListener implements View.OnClickListener {
        final PublishBean bean;
        final int position;

        PositionClickListener(PublishBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, bean, items.indexOf(bean));
            }
        }
    }


    /**
     * Looks up the row's views once, and rebuilds the image grid on every bind.
     */
    public class UploadItemViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private Button actionButton;
        private GridLayout imageGrid;
        private LoadingView loadingView;

        public UploadItemViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txt_item_upload_manager_time);
            actionButton = (Button) view.findViewById(R.id.btn_item_upload_manager);
            imageGrid = (GridLayout) view.findViewById(R.id.gl_item_upload_manager);
            loadingView = (LoadingView) view.findViewById(R.id.loading_item_upload_manager);
        }

        public void bind(PublishBean bean, int position) {
            if (bean != null) {
                // A time of 0 or less leaves the title text unchanged, so a recycled row can still
                // show an earlier date.
                if (bean.time > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    String date = sdf.format(new Date(bean.time));
                    title.setText(String.format(
                            itemView.getContext().getResources().
                                    getString(R.string.upload_manager_publish_time),
                            date));
                }
                // In selection mode the title shows a check drawable, and the setSelected call
                // below sets the state it displays.
                if (selectionMode) {
                    title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_check_green, 0, 0, 0);
                    title.setCompoundDrawablePadding((int) DisplayUtil.dpToPx(context, 8));
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    title.setCompoundDrawablePadding(0);
                }
                title.setSelected(bean.selected);
                title.setOnClickListener(new BeanClickListener(bean));
                // The button shows only for finished uploads outside selection mode. INVISIBLE
                // rather than GONE keeps its space in the layout.
                actionButton.setVisibility(!bean.isUploading && !selectionMode ?
                        View.VISIBLE : View.INVISIBLE);
                actionButton.setOnClickListener(new PositionClickListener(bean, position));
                // The loading view covers the opposite case: it shows only for uploads in progress
                // outside selection mode.
                loadingView.setVisibility(!selectionMode && bean.isUploading ?
                        View.VISIBLE : View.INVISIBLE);

                // Clearing first stops a recycled row from keeping an earlier bean's images.
                imageGrid.removeAllViews();
                int colCount = imageGrid.getColumnCount();
                // First row holds 1px placeholders so every column gets its weight
                for (int i = 0; i < colCount; i++) {
                    View v = new View(context);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.height = 1;
                    params.width = 0;
                    params.rowSpec = GridLayout.spec(0);
                    params.columnSpec = GridLayout.spec(i % colCount, 1f);
                    imageGrid.addView(v, params);
                }
                if (bean.imgs != null) {
                    for (int i = 0, size = bean.imgs.size(); i < size; i++) {
                        String path = bean.imgs.get(i).imagePath;
                        SimpleDraweeView imageView = new SimpleDraweeView(itemView.getContext(), ImageLoader.createDefaultHierarchy());
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                        params.width = 0;
                        params.leftMargin = (int) DisplayUtil.dpToPx(itemView.getContext(), 8);
                        params.rightMargin = (int) DisplayUtil.dpToPx(itemView.getContext(), 8);
                        params.bottomMargin = (int) DisplayUtil.dpToPx(itemView.getContext(), 8);
                        // Images start on row 1, below the placeholder row. With 4 columns, image
                        // 5 lands on row 5/4+1 = 2, column 5%4 = 1.
                        params.rowSpec = GridLayout.spec(i / colCount + 1);
                        params.columnSpec = GridLayout.spec(i % colCount, 1f);
                        imageView.setAspectRatio(1f);
                        // Each image is decoded from its local file at itemWidth by itemWidth.
                        ImageLoader.loadResizedImage(imageView, Uri.fromFile(new File(path)),
                                itemWidth, itemWidth);
                        imageGrid.addView(imageView, params);
                    }
                }
            }
        }
    }

    public void setOnBeanActionListener(OnBeanActionListener listener) {
        beanClickListener = listener;
    }

}
