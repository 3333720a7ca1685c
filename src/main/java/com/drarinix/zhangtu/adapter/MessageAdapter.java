package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.bean.Message;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalMessageLikeActivity;
import com.drarinix.zhangtu.activity.personal.PersonalMessageShareActivity;
import com.drarinix.zhangtu.utils.ColorTextUtil;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message overview: the like and share counts at position 0, then one row per message (comment or
 * trip invitation), then a footer in the last position.
 */
public class MessageAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    Context context;
    OnItemClickListener itemClickListener;
    private final ArrayList<Message> messages = new ArrayList<>();
    private int likeCount;
    private int shareCount;

    /**
     * The context must be an Activity, because the header opens the like and share screens with
     * it.
     */
    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * A refresh replaces the list and any other call appends to it.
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

    /**
     * These counts are shown only by the header row at position 0.
     */
    public void setCounts(int like, int share) {
        likeCount = like;
        shareCount = share;
        notifyItemChanged(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        LayoutInflater inflater = LayoutInflater.from(p.getContext());
        switch (vt) {
            case 0:
                return new HeaderHolder(inflater.inflate(R.layout.item_personal_message_header, p, false));
            case 1:
                return new InviteHolder(inflater.inflate(R.layout.item_personal_message_journey, p, false));
            case 2:
                return new CommentHolder(inflater.inflate(R.layout.item_personal_message_note, p, false));
            default:
                return new PageLoadingViewHolder(inflater.inflate(R.layout.item_no_message_footer, p, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        // The header takes position 0, so message rows read index p - 1.
        if (h instanceof HeaderHolder) {
            ((HeaderHolder) h).bind(likeCount, shareCount);
        } else if (h instanceof CommentHolder) {
            ((CommentHolder) h).bind(messages.get(p - 1), p);
        } else if (h instanceof InviteHolder) {
            ((InviteHolder) h).bind(messages.get(p - 1), p);
        } else if (h instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) h).setPageState(state);
        }
    }

    // 0: header, 1: invite, 2: comment, 3: footer
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 3;
        }
        return messages.get(position - 1).isComment() ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return messages.size() + 2;
    }

    /**
     * view is the tapped button (button_reply, button_accept or button_refuse), position the
     * adapter position of the message's row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Message message, int position);
    }

    /**
     * Forwards a button tap with the message and position of the bind it was set in.
     */
    class MessageClickListener implements View.OnClickListener {
        final Message message;
        final int position;

        MessageClickListener(Message message, int position) {
            this.message = message;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, message, position);
            }
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView commentText;
        TextView timeText;
        Button replyButton;
        AvatarView avatarView;
        SimpleDraweeView[] images = new SimpleDraweeView[3];

        CommentHolder(View v) {
            super(v);
            commentText = (TextView) v.findViewById(R.id.textView_comment);
            nameText = (TextView) v.findViewById(R.id.textView_name);
            timeText = (TextView) v.findViewById(R.id.textView_time);
            replyButton = (Button) v.findViewById(R.id.button_reply);
            avatarView = (AvatarView) v.findViewById(R.id.avatarView);
            images[0] = (SimpleDraweeView) v.findViewById(R.id.draweeView_img01);
            images[1] = (SimpleDraweeView) v.findViewById(R.id.draweeView_img02);
            images[2] = (SimpleDraweeView) v.findViewById(R.id.draweeView_img03);
        }

        void bind(Message m, int p) {
            nameText.setText(m.username);
            avatarView.setAvatar(m.avatar, m.gender);
            timeText.setText(TimeUtil.formatTimeAgo(m.time));
            Message.MsgBody.Comment c = m.msgBody == null ? null : m.msgBody.comment;
            commentText.setText(c == null || TextUtils.isEmpty(c.commentContent) ? "" : c.commentContent);
            // At most three record pictures are shown; the rest are ignored.
            int count = c == null || c.recordPic == null ? 0 : Math.min(3, c.recordPic.size());
            for (int i = 0; i < images.length; i++) {
                if (i < count) {
                    images[i].setVisibility(View.VISIBLE);
                    images[i].setImageURI(Uri.parse(AppContext.getRequestImageUrl(c.recordPic.get(i).picUrl)));
                } else {
                    images[i].setVisibility(View.GONE);
                }
            }
            replyButton.setOnClickListener(new MessageClickListener(m, p));
        }
    }

    class InviteHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView descText;
        TextView timeText;
        Button acceptButton;
        Button refuseButton;
        AvatarView avatarView;

        InviteHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.textView_name);
            descText = (TextView) v.findViewById(R.id.textView_desc);
            timeText = (TextView) v.findViewById(R.id.textView_time);
            acceptButton = (Button) v.findViewById(R.id.button_accept);
            refuseButton = (Button) v.findViewById(R.id.button_refuse);
            avatarView = (AvatarView) v.findViewById(R.id.avatarView);
        }

        void bind(Message m, int p) {
            nameText.setText(m.username);
            timeText.setText(TimeUtil.formatTimeAgo(m.time));
            avatarView.setAvatar(m.avatar, m.gender);
            Message.MsgBody.Invite invite = m.msgBody == null ? null : m.msgBody.invite;
            if (invite == null) {
                descText.setText("");
                acceptButton.setVisibility(View.GONE);
                refuseButton.setVisibility(View.GONE);
                return;
            }
            descText.setText(ColorTextUtil.formatHighlighted(itemView.getContext(), R.string.message_invite_trip, invite.tripName));
            refuseButton.setVisibility(View.VISIBLE);
            // 0: not handled yet, 1: accepted, 2: refused
            int status = NumberParser.parseInt(invite.status);
            if (status == 0) {
                acceptButton.setVisibility(View.VISIBLE);
                acceptButton.setText("接受");
                refuseButton.setEnabled(true);
                refuseButton.setText("拒绝");
                acceptButton.setOnClickListener(new MessageClickListener(m, p));
                refuseButton.setOnClickListener(new MessageClickListener(m, p));
            } else {
                acceptButton.setVisibility(View.GONE);
                refuseButton.setEnabled(false);
                refuseButton.setText(status == 1 ? "已接受" : "已拒绝");
                refuseButton.setOnClickListener(null);
            }
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView loveText;
        TextView shareText;

        HeaderHolder(View v) {
            super(v);
            loveText = (TextView) v.findViewById(R.id.textView_love);
            shareText = (TextView) v.findViewById(R.id.textView_share);
            v.findViewById(R.id.layout_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalMessageLikeActivity.luanch((Activity) context);
                }
            });
            v.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalMessageShareActivity.luanch((Activity) context);
                }
            });
        }

        void bind(int love, int share) {
            // A zero count shows as blank text.
            loveText.setText(love == 0 ? "" : String.valueOf(love));
            shareText.setText(share == 0 ? "" : String.valueOf(share));
        }
    }
}
