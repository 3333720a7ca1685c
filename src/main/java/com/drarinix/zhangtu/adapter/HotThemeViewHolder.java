/*
 * Renders one hot theme card and turns taps into screen launches. The constructor finds the views
 * and wires three handlers: one for the cover, one for the tag chips and one for the more button.
 * Each handler reads the topic field at tap time, and bind replaces that field for each position.
 * bind fills the text, shows or hides the description and the tag row according to the data, and
 * loads a cover sized to AppContext.scal_width.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.FavMoreActionDialog;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotThemeViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView coverView;
    private TextView titleText;
    private TextView descText;
    private TextView subtitleText;
    private TextView likeText;
    private FlowLayoutWithMore tagsLayout;
    /**
     * Set by bind; every click handler reads it when tapped, so taps follow the row's current data
     * after recycling.
     */
    HotThemeList.Topic topic;
    Context context;

    public HotThemeViewHolder(View view) {
        super(view);
        // Taken from the item view and used both for the string lookup and for launching screens
        // and dialogs.
        context = view.getContext();
        coverView = (SimpleDraweeView) view.findViewById(R.id.draweeview_hot_theme_list);
        coverView.setHierarchy(ImageLoader.createProgressHierarchy());
        titleText = (TextView) view.findViewById(R.id.txt_hot_theme_title);
        subtitleText = (TextView) view.findViewById(R.id.txt_hot_theme_sub_title);
        likeText = (TextView) view.findViewById(R.id.txt_hot_theme_like);
        descText = (TextView) view.findViewById(R.id.txt_hot_theme_des);
        tagsLayout = (FlowLayoutWithMore) view.findViewById(R.id.hot_theme_tags);
        // A cover tap opens the full theme detail, keyed by topicId under "id".
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("id", topic.topicId);
                ThemeDetailsActivity.launch(context, bundle);
            }
        });
        tagsLayout.setOnTagClickListener(new FlowLayoutWithMore.OnTagClickListener() {
            @Override
            public void onTagClick(View view, String content, Object extra) {
                // The flow layout's overflow tag carries the localised "more" text, so it is
                // detected by comparing with R.string.more. That tag opens the whole theme, a tag
                // whose extra is a TopicPoi opens that point's detail, and any other extra does
                // nothing.
                if (context.getResources().getString(R.string.more).equals(content)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", topic.topicId);
                    ThemeDetailsActivity.launch(context, bundle);
                } else {
                    if (extra instanceof HotThemeList.Topic.TopicPoi) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", ((HotThemeList.Topic.TopicPoi) extra).id);
                        ThemePoiDetailsActivity.launch(context, bundle);
                    }
                }

            }
        });
        view.findViewById(R.id.imageView_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before any bind find topic null and are ignored.
                if (topic != null) {
                    new FavMoreActionDialog(context).showTopic(topic);
                }
            }
        });
    }

    public void bind(HotThemeList.Topic topic) {
        this.topic = topic;
        // The description is hidden when it is null or empty. The else branch must set it visible
        // again, because a recycled holder may have hidden it.
        if (TextUtils.isEmpty(topic.topicDesc)) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setText(topic.topicDesc);
            descText.setVisibility(View.VISIBLE);
        }

        titleText.setText(topic.topicTitle);
        subtitleText.setText(topic.topicSubtitle);
        // A like count of "0" shows as blank, and any other value gets two leading spaces, so "12"
        // shows as "  12".
        likeText.setText("0".equals(topic.likeCnt) ? "" : "  " + topic.likeCnt);
        ImageLoader.loadImageNoResize(coverView, Uri.parse(AppContext.getRequestImageUrl(topic.topicImgDesign, AppContext.scal_width)));
        // Tags show only for a non-null, non-empty list; otherwise the row is hidden so that a
        // recycled card doesn't keep the previous topic's tags.
        if (topic.topicPoi != null && !topic.topicPoi.isEmpty()) {
            tagsLayout.setTagsWithLayout(topic.topicPoi, R.layout.item_hot_theme_tag);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
    }
}
