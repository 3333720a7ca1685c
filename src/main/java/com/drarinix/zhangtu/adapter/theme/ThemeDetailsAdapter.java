/*
 * Grouped list for a theme details page. Adapter position 0 is a header with like, favourite and
 * share views wired to LikeClickListener, FavClickListener and ShareClickListener, which call the
 * TopicPresenter. The other positions map to items shifted by one: group headers (type 0),
 * description rows (type 1) and recommended POI rows (type 2). Non-group rows get an
 * ExpandClickListener: a description row expands or collapses in place, and other rows go to
 * itemClickListener. After each bind of a collapsed description, ExpandRunnable clips it to four
 * lines.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseGroupAdapter;
import com.drarinix.zhangtu.adapter.BaseHeaderGroup;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;
import com.drarinix.zhangtu.presenter.TopicPresenter;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class ThemeDetailsAdapter extends BaseGroupAdapter<RecyclerView.ViewHolder, Groupable>{

    /**
     * An empty or null value falls back to the theme_details_group_des resource.
     */
    private String descGroupTitle;
    /**
     * Set by setPoiGroupTitle and shown as given, with no fallback.
     */
    private String poiGroupTitle;
    private String themeId;
    /**
     * Package-visible so the header click listeners can reach it through HeaderHolder.outer.
     */
    TopicPresenter callback;

    public ThemeDetailsAdapter(TopicPresenter callback){
        this.callback = callback;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setDescGroupTitle(String descGroupTitle) {
        this.descGroupTitle = descGroupTitle;
    }

    @Override
    protected Groupable createGroupHeader(int group) {
        return new BaseHeaderGroup(group);
    }

    @Override
    protected int getViewTypeForItem(int item) {
        // Returns -1, the type that onCreateViewHolder maps to the header layout.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case -1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme_header, parent, false);
                holder = new HeaderHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_recommand_group, parent, false);
                holder = new GroupHeaderHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_details_des, parent, false);
                holder = new DesHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_details_scenic, parent, false);
                holder = new PoiRecommHolder(view);
                break;
            default:
                // A new view type needs a case here and in onBindViewHolder.
                throw new IllegalArgumentException("error type:"+viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header takes the theme id instead of a list item.
            headerHolder.bindId(themeId);
        } else {
            // With one header, adapter position n reads items.get(n - 1).
            Groupable groupable = items.get(position - getHeaderCount());
            switch (viewType) {
                case 0:
                    ((GroupHeaderHolder) holder).bindGroup((BaseHeaderGroup) groupable);
                    break;
                case 1:
                    ((DesHolder) holder).bindDes((ThemeDetails.ThemeDes) groupable, position);
                    break;
                case 2:
                    ((PoiRecommHolder) holder).bindPoiRecomm((ThemeDetails.PoiRecomm) groupable);
                    break;
            }
            if (!groupable.isGroup()) {
                // A listener is made per bind, so it carries this bind's position;
                // ExpandClickListener relies on that position when it notifies or forwards.
                holder.itemView.setOnClickListener(new ExpandClickListener(this, groupable, holder, position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }



    /**
     * Its three listeners are made once and share this holder, so at click time they read the
     * currentId and likeView from the latest bind.
     */
    class HeaderHolder extends RecyclerView.ViewHolder{

        // Enclosing adapter, used by the header's click listeners
        final ThemeDetailsAdapter outer = ThemeDetailsAdapter.this;

        TextView likeView;
        private TextView favView;
        private TextView shareView;

        /**
         * Id of the theme last bound; package-visible and kept for the header's listeners.
         */
        String currentId;

        public HeaderHolder(View itemView) {
            super(itemView);

            likeView = (TextView) itemView.findViewById(R.id.theme_details_header_like);
            favView = (TextView) itemView.findViewById(R.id.theme_details_header_fav);
            shareView = (TextView) itemView.findViewById(R.id.theme_details_header_share);
            likeView.setOnClickListener(new LikeClickListener(this,ThemeDetailsAdapter.this));
            favView.setOnClickListener(new FavClickListener(this,ThemeDetailsAdapter.this));
            shareView.setOnClickListener(new ShareClickListener(this,ThemeDetailsAdapter.this));
        }
        public void bindId(String topicId){
            this.currentId = topicId;
            // Selection is refreshed only for a non-empty id and a logged-in user; otherwise the
            // views keep their earlier state.
            if (!TextUtils.isEmpty(topicId) && AppContext.isLogin()) {
                // The "9" like key matches the one LikeClickListener uses to re-read the state
                // after a tap.
                boolean liked = DBUtils.isLiked(itemView.getContext(), topicId, "9");
                likeView.setSelected(liked);
                boolean faved = DBUtils.isTopicFaved(itemView.getContext(), topicId);
                favView.setSelected(faved);
            }
        }

    }
    /**
     * Description row; descView and expandIcon are package-visible because ExpandClickListener and
     * ExpandRunnable change their max lines and visibility.
     */
    class DesHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, used by the delayed collapse check
        final ThemeDetailsAdapter outer = ThemeDetailsAdapter.this;

        TextView descView;
        ImageView expandIcon;
        public DesHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.txt_theme_details_des);
            expandIcon = (ImageView) itemView.findViewById(R.id.img_theme_deatils_des_more);
        }

        public void bindDes(ThemeDetails.ThemeDes themeDes, int position) {
            final String prefix = "\u3000\u3000";
            descView.setText(prefix + themeDes.des);
            // Only collapsed items post ExpandRunnable, 100 ms later, to clip long text to four
            // lines after the new text is in place.
            if(!themeDes.isExpand) {
                descView.postDelayed(new ExpandRunnable(this,position), 100);
            }
        }
    }
    class GroupHeaderHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private View dividerView;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_recommand_group);
            dividerView = itemView.findViewById(R.id.right);
            dividerView.setVisibility(View.GONE);
        }
        public void bindGroup(BaseHeaderGroup group){

            // Group 1 prefers the custom title and falls back to the string resource; group 2
            // shows poiGroupTitle; other ids leave the earlier text.
            switch (group.getGroupId()) {
                case 1:
                    if (!TextUtils.isEmpty(descGroupTitle)) {
                        titleView.setText(descGroupTitle);
                    } else {
                        titleView.setText(R.string.theme_details_group_des);
                    }
                    break;
                case 2:
                    titleView.setText(poiGroupTitle);
                    break;

            }
        }
    }
    class PoiRecommHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView coverView;
        private TextView nameView;
        private TextView cityView;
        private TextView likeView;

        public PoiRecommHolder(View itemView) {
            super(itemView);

            coverView = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_theme_details_recommend_poi);
            nameView = (TextView) itemView.findViewById(R.id.txt_theme_details_name);
            nameView.setSelected(true);
            cityView = (TextView) itemView.findViewById(R.id.txt_theme_details_city);
            likeView = (TextView) itemView.findViewById(R.id.txt_theme_details_like);
        }

        public void bindPoiRecomm(ThemeDetails.PoiRecomm poiRecomm) {
            if (!TextUtils.isEmpty(poiRecomm.city)) {
                // City and district are joined with no separator, and an empty city hides the
                // whole line.
                cityView.setText(poiRecomm.city + poiRecomm.district);
                cityView.setVisibility(View.VISIBLE);
            } else {
                cityView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(poiRecomm.name)) {
                nameView.setText(poiRecomm.name);
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }
            // Exactly "0" shows nothing; any other value gets two leading spaces, so "15" becomes
            // "  15".
            likeView.setText("0".equals(poiRecomm.likeCnt) ? "" : "  " + poiRecomm.likeCnt);
            // The image URL is built without a width argument.
            ImageLoader.loadImage(coverView, Uri.parse(AppContext.getRequestImageUrl(poiRecomm.img)));
        }
    }

    /**
     * Read by GroupHeaderHolder on the next bind of group 2, so set it before those rows are bound
     * or refreshed.
     */
    public void setPoiGroupTitle(String poiGroupTitle) {
        this.poiGroupTitle = poiGroupTitle;
    }
}
