/*
 * Feeds a RecyclerView with a paged list of like notifications, followed by one footer row.
 * addEntries appends the server entries, or replaces them on refresh, and redraws the list.
 * getItemCount and getItemViewType place the footer after the last entry. onCreateViewHolder and
 * onBindViewHolder inflate and fill either a like row or the footer's paging state. Each like row
 * shows the sender, a relative time and up to three pictures of the liked record.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.message.MessageLikeAndShareData;
import com.drarinix.zhangtu.bean.message.MessageLikeAndShareData.ListEntity.MsgBodyEntity.RecordEntity;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PersonalLikeAdapter extends PageAdapter<RecyclerView.ViewHolder> {
    /**
     * Selects the row caption. bind handles only 0, which writes the like description; any other
     * value leaves the caption as the layout or an earlier binding left it.
     */
    public int mode;//0,点赞

    /**
     * Entries in display order. There is no header, so the like row at adapter position p is index
     * p here.
     */
    private ArrayList<MessageLikeAndShareData.ListEntity> entries;
    private Context context;

    public PersonalLikeAdapter(Context context) {
        mode = 0;
        this.context = context;
        this.entries = new ArrayList<>();
    }

    public void setMode(int m) {
        mode = m;//0,点赞
    }

    /**
     * With isRefresh the old entries are dropped first, so a refresh replaces the list and a later
     * page appends to it. The passed list must be non-null because addAll is called on it.
     * notifyDataSetChanged rebinds every row, the footer included.
     */
    public void addEntries(List<MessageLikeAndShareData.ListEntity> entries, boolean isRefresh) {
        if (isRefresh) {
            this.entries.clear();
        }
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        // View type 1 is a like row; type 2, and any unknown type, gets the footer.
        switch (vt) {
            case 1:
                View likeView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_personal_message_share, p, false);
                return new LikeItemViewHolder(likeView);
            case 2:
            default:
                View footerView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_no_message_footer, p, false);
                return new PageLoadingViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int p) {
        // Like rows bind the entry at the same index. Footer rows get the adapter's current page
        // state so they can show the paging progress.
        if (h instanceof LikeItemViewHolder) {
            ((LikeItemViewHolder) h).bind(entries.get(p));
        } else if (h instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) h).setPageState(state);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 entries the count is 4, so position 3 gives
        // 2 and positions 0 to 2 give 1.
        return position + 1 == getItemCount() ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // One more than the entries for the footer, so an empty list still shows one footer row.
        return entries.size() + 1;
    }

    /**
     * 点赞
     */
    class LikeItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView additionText;
        TextView timeText;
        Button replyButton;
        AvatarView avatarView;
        ViewGroup imageContainer;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;

        public LikeItemViewHolder(View v) {
            super(v);
            additionText = (TextView) v.findViewById(R.id.textView_addition);
            nameText = (TextView) v.findViewById(R.id.textView_name);
            timeText = (TextView) v.findViewById(R.id.textView_time);
            replyButton = (Button) v.findViewById(R.id.button_reply);
            avatarView = (AvatarView) v.findViewById(R.id.avatarView);
            imageContainer = (ViewGroup) v.findViewById(R.id.layout_imgs);
            image1 = (SimpleDraweeView) v.findViewById(R.id.draweeView_img01);
            image2 = (SimpleDraweeView) v.findViewById(R.id.draweeView_img02);
            image3 = (SimpleDraweeView) v.findViewById(R.id.draweeView_img03);
        }

        /**
         * ctime must be a decimal number, or Long.parseLong throws. msgBody must be non-null. A
         * null record or a null or empty picture list just hides all three pictures.
         */
        public void bind(MessageLikeAndShareData.ListEntity listEntity) {
            if (mode == 0) {
                additionText.setText(context.getString(R.string.message_like_desc));
            }
            nameText.setText(listEntity.username);
            avatarView.setAvatar(listEntity.avatar, listEntity.gender);
            timeText.setText(TimeUtil.formatTimeAgo(Long.parseLong(listEntity.ctime)));
            RecordEntity recordEntity = listEntity.msgBody.record;
            if (recordEntity != null) {
                List<RecordEntity.RecordPicEntity> pics = recordEntity.recordPic;
                if (pics != null && pics.size() > 0) {
                    int imgCount = pics.size();
                    // Every branch sets all three pictures' visibility. Rows are recycled, and a
                    // row that showed three pictures before would otherwise keep the extra ones.
                    // With five pictures, only the first three are shown.
                    if (imgCount == 1) {
                        image1.setVisibility(View.VISIBLE);
                        image1.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(0).picUrl)));
                        image2.setVisibility(View.GONE);
                        image3.setVisibility(View.GONE);
                    } else if (imgCount == 2) {
                        image1.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(0).picUrl)));
                        image2.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(1).picUrl)));
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.GONE);
                    } else if (imgCount > 2) {
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);
                        image1.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(0).picUrl)));
                        image2.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(1).picUrl)));
                        image3.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(2).picUrl)));
                    }
                } else {
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                }
            } else {
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            }


        }
    }
}
