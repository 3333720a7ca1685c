/*
 * Shows a paged list of hot themes with a trailing footer row. setItems replaces or appends topics
 * and redraws every row. getItemCount counts one row past the topics, and getItemViewType marks
 * that last row as type 2. onCreateViewHolder inflates a HotThemeViewHolder for type 1 and a
 * PageLoadingViewHolder otherwise. onBindViewHolder passes each topic to its row or passes the
 * inherited page state to the footer.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotThemeListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<HotThemeList.Topic> topics;

    public HotThemeListAdapter(Context context) {
        this.context = context;
        topics = new ArrayList<>();
    }

    /**
     * Use clear=true to start over and false to add the next page after the current topics; the
     * whole list redraws in both cases.
     */
    public void setItems(List<HotThemeList.Topic> items, boolean clear) {
        if (clear) {
            topics.clear();
        }
        topics.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 1:
                // The holders take their context from the parent view passed in here.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_fav_topic, parent, false);
                holder = new HotThemeViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_list_footer, parent, false);
                holder = new PageLoadingViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotThemeViewHolder) {
            // Content rows sit at positions 0 to topics.size()-1, so this get stays in range.
            HotThemeList.Topic topic = topics.get(position);
            ((HotThemeViewHolder) holder).bind(topic);
        } else if (holder instanceof PageLoadingViewHolder) {
            PageLoadingViewHolder footHolder = (PageLoadingViewHolder) holder;
            footHolder.setPageState(state);
        }

    }

    // The last position is the footer (type 2), all others are content (type 1)
    @Override
    public int getItemViewType(int position) {
        // With no topics the count is 1, so position 0 is the footer alone; with 5 topics,
        // position 5 is the footer.
        return position + 1 == getItemCount() ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return topics.size() + 1;
    }
}
