/*
 * Lays out the rank list in one of two shapes depending on whether RankListInfo has focus items.
 * With focus, row 0 is a CngFocusView strip, row 1 an 8 dp divider, and rows from 2 map to
 * data.list at i - 2. Without focus, every row is a RankViewHolder mapped directly to data.list.
 * setRankList and clear replace the whole model and redraw everything.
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
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.CngFocusView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

/**
 * 排行榜列表 Adapter
 */
public class RankAdapter extends PageAdapter<RecyclerView.ViewHolder> {


    private RankListInfo rankList;
    private Activity activity;

    public RankAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setRankList(RankListInfo rankList) {
        this.rankList = rankList;
        // A full redraw is needed because a change in hasFocus shifts every rank row by two.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only produces types 0, 1 and 2, so holder is set for each of them.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_list, viewGroup, false);
                holder = new RankViewHolder(v, viewGroup.getContext());
                break;
            case 1:
                CngFocusView focusView = new CngFocusView(viewGroup.getContext());
                holder = new FocusViewHolder(focusView, viewGroup.getContext());
                break;
            case 2:
                View line = new ImageView(viewGroup.getContext());
                // -1 is MATCH_PARENT width; the height converts 8 dp to pixels.
                line.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) DisplayUtil.dpToPx(viewGroup.getContext(), 8.0F)));
                line.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.color_message_bk));
                holder = new SimpleViewHolder(line);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 0:
                if (viewHolder instanceof RankViewHolder) {
                    RankViewHolder holder = (RankViewHolder) viewHolder;
                    RankListInfo.Rank rank;
                    if (rankList != null && rankList.hasFocus()) {
                        // Skip the focus row and divider: row 2 shows list item 0.
                        rank = rankList.data.list.get(i - 2);
                    } else {
                        rank = rankList.data.list.get(i);
                    }
                    if (rank != null) {
                        holder.bind(rank);
                    }
                }
                break;
            case 1:
                if (viewHolder instanceof FocusViewHolder) {
                    FocusViewHolder holder = (FocusViewHolder) viewHolder;
                    // The whole focus list goes to the strip in a single row.
                    holder.bindRanks(rankList.data.focus);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (rankList != null && rankList.hasFocus()) {
            switch (position) {
                case 0:
                    type = 1;
                    break;
                case 1:
                    type = 2;
                    break;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        if (rankList != null && rankList.hasFocus()) {
            // With focus but no list data only the focus row is counted, so the divider is not
            // shown; with focus and 10 ranks the count is 12.
            return rankList.hasData() ? rankList.data.list.size() + 2 : 1;
        } else if (rankList != null && rankList.hasData()) {
            // Without focus, 10 ranks give 10 rows; a null model or no data gives 0.
            return rankList.data.list.size();
        } else return 0;
    }

    public void clear() {
        // Dropping the model makes getItemCount return 0.
        this.rankList = null;
        notifyDataSetChanged();
    }
}
