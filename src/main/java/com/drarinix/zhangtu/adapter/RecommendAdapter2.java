/*
 * Lists recommended destinations in a RecyclerView, with a thin spacer row before them and a
 * paging footer after them. The spacer sits at position 0, destinations fill positions 1 through
 * size, and the footer comes last; with no destinations only the footer remains. Each destination
 * row opens its url through DestinationClickListener, which reads the activity held here.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.GroupItemView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.recommend.DestinationViewHolder;

import java.util.ArrayList;

public class RecommendAdapter2 extends PageAdapter<RecyclerView.ViewHolder> {
    private ArrayList<Recommend.Destination> destinations;
    /**
     * Package-private so DestinationClickListener can launch the browser from it.
     */
    Activity activity;

    public RecommendAdapter2(Activity activity) {
        this.activity = activity;
        destinations = new ArrayList<>();
    }

    /**
     * When isLoadMore is true the held list is cleared before the new destinations are added; when
     * it is false they are appended to the ones already held.
     */
    public void replaceDestinations(ArrayList<Recommend.Destination> destinations, boolean isLoadMore) {
        if (isLoadMore) {
            this.destinations.clear();
        }

        this.destinations.addAll(destinations);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 0 builds a destination row, type 1 the footer, and type 2 a full-width 8dp
            // spacer filled with the message background colour.
            case 0:
                GroupItemView view = new GroupItemView(parent.getContext());
                return new DestinationViewHolder(view, parent.getContext());
            case 1:
                View footerView = LayoutInflater.from(activity).inflate(R.layout.item_destination_footer, parent, false);
                return new RecommendFooterHolder(footerView);
            case 2:
                ImageView view2 = new ImageView(parent.getContext());
                // The width of -1 is MATCH_PARENT, so the spacer spans the list.
                view2.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) DisplayUtil.dpToPx(parent.getContext(), 8.0F)));
                view2.setBackgroundColor(parent.getContext().getResources().getColor(R.color.color_message_bk));
                return new SimpleViewHolder(view2);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                if (holder instanceof DestinationViewHolder) {
                    DestinationViewHolder destinationViewHolder = (DestinationViewHolder) holder;
                    if (destinations != null && destinations.size() > 0) {
                        if (position != getItemCount() - 1) {
                            destinationViewHolder.resetPadding();
                        }
                        // Subtracting 1 skips the spacer at position 0, so position 1 binds
                        // destinations.get(0).
                        Recommend.Destination destination = destinations.get(position - 1);
                        if (destination != null) {
                            destinationViewHolder.bind(destination);
                        }
                        destinationViewHolder.itemView.setOnClickListener(new DestinationClickListener(this, destination));
                    }
                }
                break;
            case 1:
                if (holder instanceof RecommendFooterHolder) {
                    RecommendFooterHolder footer = (RecommendFooterHolder) holder;
                    // Pushes the paging state inherited from PageAdapter into the footer view.
                    footer.loadingView.setState(state);
                }
                break;
            case 2:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The spacer exists only when there is at least one destination, so an empty list starts
        // with the footer at position 0.
        if (destinations != null && destinations.size() > 0 && position == 0) {
            return 2;
        }
        // With 3 destinations the count is 5, so position 4 is the footer and positions 1 to 3 are
        // destinations.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (destinations != null && destinations.size() > 0) {
            return destinations.size() + 2;
        }
        return destinations.size() + 1;
    }

    public void clearDestinations() {
        destinations.clear();
        notifyDataSetChanged();
    }

    class RecommendFooterHolder extends RecyclerView.ViewHolder {
        public PageLoadingView loadingView;

        public RecommendFooterHolder(View itemView) {
            super(itemView);
            if (itemView instanceof PageLoadingView) {
                loadingView = (PageLoadingView) itemView;
                // Sets the text the loading view shows when there is nothing to list.
                loadingView.setEmptyText("暂无最佳目的地推荐");
            }
        }
    }
}
