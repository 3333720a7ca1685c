/*
 * Paged list of hot topics in which each row shows a cover, title, subtitle, like count, an
 * indented description and a strip of POI tags. Every row uses one layout, and binding acts only
 * for view type 0. Each bind attaches new cover and tag listeners that hold the holder and the
 * current topic. They reach the adapter's TripTopicEditor through the holder's outer reference: a
 * cover tap selects the topic, and a tag tap either selects it or adds one POI to it.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PagedAdapter;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.presenter.TripTopicEditor;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotThemeAdapter extends PagedAdapter<HotThemeAdapter.HotThemeHolder, HotThemeList.Topic> {

    /**
     * Kept for inflating rows and for the "more" string lookup in HotTagClickListener.
     */
    Context context2;
    /**
     * Receives topic selections and POI additions from the row listeners.
     */
    TripTopicEditor listener;

    public HotThemeAdapter(Context context, TripTopicEditor listener) {
        super(context);
        this.listener = listener;
        this.context2 = context;
    }

    @Override
    protected HotThemeHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(HotThemeHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * viewType is ignored, so every row gets the same layout.
     */
    protected HotThemeHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context2).inflate(R.layout.item_theme_hot_list, parent, false);
        return new HotThemeHolder(view);
    }

    protected void bindHolder(HotThemeHolder holder, int position) {
        // Only view type 0 is bound; a row of any other type keeps whatever its recycled holder
        // last showed.
        final int viewType = getItemViewType(position);
        HotThemeList.Topic topic = items.get(position);
        switch (viewType) {

            case 0:
                holder.bindTopic(topic);
                break;

        }
    }

    class HotThemeHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, used by the holder's click listeners
        final HotThemeAdapter outer = HotThemeAdapter.this;

        private SimpleDraweeView coverView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView likeView;
        private TextView descView;
        private FlowLayoutWithMore tagsView;

        public HotThemeHolder(View itemView) {
            super(itemView);
            coverView = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_hot_theme_list);
            titleView = (TextView) itemView.findViewById(R.id.txt_hot_theme_title);
            subtitleView = (TextView) itemView.findViewById(R.id.txt_hot_theme_sub_title);
            likeView = (TextView) itemView.findViewById(R.id.txt_hot_theme_like);
            descView = (TextView) itemView.findViewById(R.id.txt_hot_theme_des);
            tagsView = (FlowLayoutWithMore) itemView.findViewById(R.id.hot_theme_tags);
        }

        public void bindTopic(HotThemeList.Topic topic) {
            if (TextUtils.isEmpty(topic.topicDesc)) {

                descView.setVisibility(View.GONE);
            } else {
                // Two ideographic spaces indent the first line; an empty or null description hides
                // the view instead.
                descView.setText("\u3000\u3000" + topic.topicDesc);
                descView.setVisibility(View.VISIBLE);
            }

            titleView.setText(topic.topicTitle);
            subtitleView.setText(topic.topicSubtitle);
            // A count that parses to 0 shows nothing; otherwise the raw string is shown after two
            // spaces, so "12" becomes "  12".
            likeView.setText(NumberParser.parseInt(topic.likeCnt) == 0 ? "" : "  " + topic.likeCnt);

            // The image request is sized to AppContext.scal_width.
            ImageLoader.loadImage(coverView, Uri.parse(AppContext.getRequestImageUrl(topic.topicImgDesign
                    , AppContext.scal_width)));

            // A null or empty POI list hides the tag strip; otherwise the tags are laid out with
            // the item_hot_theme_tag layout.
            if (topic.topicPoi == null || topic.topicPoi.isEmpty()) {
                tagsView.setVisibility(View.GONE);
            } else {
                tagsView.setTagsWithLayout(topic.topicPoi, R.layout.item_hot_theme_tag);
                tagsView.setVisibility(View.VISIBLE);
            }

            // New listeners are made on each bind, so a recycled holder acts on the topic it now
            // shows and not on an earlier one.
            coverView.setOnClickListener(new HotTopicClickListener(this,topic));
            tagsView.setOnTagClickListener(new HotTagClickListener(this,topic));
        }
    }
}
