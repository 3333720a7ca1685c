package com.drarinix.zhangtu.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.bean.Message;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Like (mode 0) or share (mode 1) messages, one row each, followed by a single footer.
 */
public class MessageListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    /**
     * Only mode 0 sets the like description text; other modes keep the text the layout has.
     */
    final int mode;
    private final ArrayList<Message> messages = new ArrayList<>();

    public MessageListAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * A refresh replaces the messages and any other call appends to them.
     */
    public void setData(List<Message> list, boolean isRefresh) {
        if (isRefresh) {
            messages.clear();
        }
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        if (vt == 1) {
            return new MessageHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_personal_message_share, p, false));
        }
        return new PageLoadingViewHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_no_message_footer, p, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        if (h instanceof MessageHolder) {
            ((MessageHolder) h).bind(messages.get(p));
        } else if (h instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) h).setPageState(state);
        }
    }

    // The last position is the footer (type 2), all others are messages (type 1)
    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView additionText;
        TextView timeText;
        AvatarView avatarView;
        SimpleDraweeView[] images = new SimpleDraweeView[3];

        MessageHolder(View v) {
            super(v);
            additionText = (TextView) v.findViewById(R.id.textView_addition);
            nameText = (TextView) v.findViewById(R.id.textView_name);
            timeText = (TextView) v.findViewById(R.id.textView_time);
            avatarView = (AvatarView) v.findViewById(R.id.avatarView);
            images[0] = (SimpleDraweeView) v.findViewById(R.id.draweeView_img01);
            images[1] = (SimpleDraweeView) v.findViewById(R.id.draweeView_img02);
            images[2] = (SimpleDraweeView) v.findViewById(R.id.draweeView_img03);
        }

        void bind(Message m) {
            if (mode == 0) {
                additionText.setText(R.string.message_like_desc);
            }
            nameText.setText(m.username);
            avatarView.setAvatar(m.avatar, m.gender);
            timeText.setText(TimeUtil.formatTimeAgo(m.time));
            Message.MsgBody.Comment record = m.msgBody == null ? null : m.msgBody.record;
            // At most three record pictures are shown; the rest are ignored.
            int count = record == null || record.recordPic == null ? 0 : Math.min(3, record.recordPic.size());
            for (int i = 0; i < images.length; i++) {
                if (i < count) {
                    images[i].setVisibility(View.VISIBLE);
                    images[i].setImageURI(Uri.parse(AppContext.getRequestImageUrl(record.recordPic.get(i).picUrl)));
                } else {
                    images[i].setVisibility(View.GONE);
                }
            }
        }
    }
}
