/*
 * Shows one rank row with icon, name and an optional subtitle, and remembers the bound rank so
 * that the click listener, installed once at construction, opens the current one.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView timeView;
    Context context;
    /**
     * Replaced on each bind and read by RankClickListener at tap time.
     */
    RankListInfo.Rank rank;

    public RankViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
    }

    private void bindViews(View v) {
        imageView = (SimpleDraweeView) v.findViewById(R.id.imageview_pic);
        nameView = (TextView) v.findViewById(R.id.textview_name);
        timeView = (TextView) v.findViewById(R.id.textview_time);
        v.setOnClickListener(new RankClickListener(this));
    }

    public void bind(RankListInfo.Rank rank) {
        this.rank = rank;
        // The icon URL is requested at 65 dp converted to pixels on both sides, and the image is
        // loaded as is without a second resize.
        int size = (int) DisplayUtil.dpToPx(context, 65.0F);
        String url = AppContext.getRequestImageUrl(rank.icon, size, size);
        ImageLoader.loadImageNoResize(imageView, Uri.parse(url));
        nameView.setText(rank.rank_name);
        // The subtitle view collapses when empty and must be reset on each bind because holders
        // are recycled.
        if (!TextUtils.isEmpty(rank.rank_subname)) {
            timeView.setText(rank.rank_subname);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
