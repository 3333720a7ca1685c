/*
 * Shows tag choices grouped under section headers, built from a LinkedHashMap that keeps the
 * sections in their insertion order. The create and bind overrides supply both row kinds. Headers
 * show a name, an optional English name and a top spacer hidden for the first section. Each tag
 * row shows an icon, a selection mark, a name and an offline label, gets a click helper holding
 * the adapter, holder, header, tag and position, and is clickable only while the tag is online.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ExploreSettingHeader;
import com.drarinix.zhangtu.utils.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;
import java.util.List;

public class MainExploreSettingAdapter extends BaseSectionAdapter<RecyclerView.ViewHolder, ExploreSettingHeader, Tag> {
    /**
     * 4dp and 2dp in pixels, measured once at class load from the application context.
     */
    private static final int paddingWide = (int) DensityUtils.dpToPx(AppContext.getIns(), 4f);
    private static final int paddingSmall = (int) DensityUtils.dpToPx(AppContext.getIns(), 2f);

    OnTagClickListener listener;

    public MainExploreSettingAdapter(LinkedHashMap<ExploreSettingHeader, List<Tag>> sectionedItems) {
        super(sectionedItems);
    }

    @Override
    protected RecyclerView.ViewHolder createTagViewHolder(ViewGroup parent) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_setting_header, parent, false));
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder viewHolder, ExploreSettingHeader exploreSettingHeader, int section) {
        ((HeaderViewHolder) viewHolder).bind(exploreSettingHeader, section);
    }

    @Override
    protected void bindTag(RecyclerView.ViewHolder viewHolder, ExploreSettingHeader header, Tag item, int absolutePosition) {
        ((TagViewHolder) viewHolder).bind(header, item, absolutePosition);
        // setClickable must follow setOnClickListener, because setting a listener makes the view
        // clickable; in the reverse order, offline tags would stay clickable.
        viewHolder.itemView.setOnClickListener(new ExploreSettingTagClickListener(this, viewHolder, header, item,absolutePosition));
        viewHolder.itemView.setClickable(item.isOnline());
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        public void onTagClick(View view, ExploreSettingHeader header, Tag tag, int absolutePosition);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draweeview_tag)
        SimpleDraweeView draweeViewTag;
        @BindView(R.id.img_select)
        ImageView imgSelected;
        @BindView(R.id.txt_tag_name)
        TextView txtName;
        @BindView(R.id.txt_tag_is_online)
        TextView txtOnline;

        public TagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ExploreSettingHeader header, Tag item, int position) {
            imgSelected.setSelected(item.isSelect);
            // The icon is requested at a quarter of the screen width.
            draweeViewTag.setImageURI(ImageUtils2.buildUri(item.icon, DisplayInfo.screenWidth / 4));
            txtName.setText(item.tagName);
            // The online label is shown only for tags that are not online, and hidden otherwise.
            txtOnline.setVisibility(item.isOnline() ? View.GONE : View.VISIBLE);
            //设置padding左、中、右
            int p = position - getHeaderPosition(header);
            if(p % 3 == 1) {
                itemView.setPadding(paddingWide, paddingSmall,paddingSmall, paddingSmall);
            }else if(p % 3 == 0){
                itemView.setPadding(paddingSmall, paddingSmall,paddingWide, paddingSmall);
            }else {
                itemView.setPadding(paddingSmall, paddingSmall,paddingSmall, paddingSmall);
            }
        }
    }

    /**
     * Static, unlike TagViewHolder, since it uses nothing from the adapter instance.
     */
    static public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_explore_setting_header_name)
        TextView txtName;
        @BindView(R.id.txt_explore_setting_header_english_name)
        TextView txtEnglishName;
        @BindView(R.id.layout_top)
        View layoutTop;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ExploreSettingHeader exploreSettingHeader, int section) {
            // The top spacer is hidden for the first section only.
            layoutTop.setVisibility(section == 0 ? View.GONE : View.VISIBLE);
            txtName.setText(exploreSettingHeader.name);
            // An empty or null English name hides its view; the other branch shows it again,
            // because holders are recycled.
            if (TextUtils.isEmpty(exploreSettingHeader.englishName)) {
                txtEnglishName.setVisibility(View.GONE);
            } else {
                txtEnglishName.setVisibility(View.VISIBLE);
                txtEnglishName.setText(exploreSettingHeader.englishName);
            }
        }
    }
}
