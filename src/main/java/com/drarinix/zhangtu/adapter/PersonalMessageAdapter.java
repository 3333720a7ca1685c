/*
 * Feeds a RecyclerView with a user's message list: a header row with like and share counts, one
 * row per message, then a paging footer. addMessages and setCounts update the data and notify the
 * view. getItemViewType picks header, invite, comment or footer from the position and from whether
 * the message is a comment. The row holders fill in sender, time and content, and forward reply,
 * accept and refuse taps to the MessageActionListener. Header taps open the like or share message
 * screens.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalMessageLikeActivity;
import com.drarinix.zhangtu.activity.personal.PersonalMessageShareActivity;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.drarinix.zhangtu.utils.ColorTextUtil;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PersonalMessageAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    /**
     * Set through setListener. Every tap handler checks it for null, so taps before it is set do
     * nothing.
     */
    MessageActionListener listener;
    /**
     * Used for the header's screen launches, where it is cast to Activity, so the adapter must be
     * built with an Activity context.
     */
    Context context;
    /**
     * The message at index i is shown at adapter position i + 1, after the header.
     */
    private ArrayList<MessageData.Message> messages;
    /**
     * The header counts start at 0, which the header shows as empty text.
     */
    private int likeCount;
    private int shareCount;

    public PersonalMessageAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
    }

    /**
     * isRefresh drops the old messages so the new page replaces them; otherwise the new messages
     * are appended. Every row, header and footer included, is rebound.
     */
    public void addMessages(List<MessageData.Message> messages, boolean isRefresh) {
        if (isRefresh) {
            this.messages.clear();
        }
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void setCounts(int like, int share) {
        this.likeCount = like;
        this.shareCount = share;
        // Only the header at position 0 depends on these counts, so just that row is rebound.
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        switch (vt) {
            case 0:
                View headerView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_personal_message_header, p, false);
                return new HeaderViewHolder(headerView);
            case 1:
                View inviteView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_personal_message_journey, p, false);
                return new InviteViewHolder(inviteView);
            case 2:
                View commentView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_personal_message_note, p, false);
                return new CommentViewHolder(commentView);
            case 3:
            default:
                View footerView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_no_message_footer, p, false);
                return new PageLoadingViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        // Message rows read messages.get(p - 1) to skip the header, but they still pass the
        // adapter position p on to the listener callbacks.
        if (h instanceof HeaderViewHolder) {
            ((HeaderViewHolder) h).bindCounts(likeCount, shareCount);
        } else if (h instanceof CommentViewHolder) {
            ((CommentViewHolder) h).bind(messages.get(p - 1), p);
        } else if (h instanceof InviteViewHolder) {
            ((InviteViewHolder) h).bind(messages.get(p - 1), p);
        } else if (h instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) h).setPageState(state);
        }
    }
    // 0: header, 1: invite, 2: comment, 3: footer
    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked before the last position, which matters when there are no
        // messages: the count is then 2, position 0 is the header and position 1 the footer. With
        // 3 messages the count is 5, and positions 1 to 3 map to message indexes 0 to 2.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 3;
        } else {
            MessageData.Message m = messages.get(position - 1);
            return m.isComment() ? 2 : 1;
        }
    }

    @Override
    public int getItemCount() {
        // The messages plus one header row and one footer row.
        return messages.size() + 2;
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets the tapped view, the message or its invite, and the adapter position,
     * which is one more than the message's index in the list.
     */
    public interface MessageActionListener {
        void onReplyComment(View v, MessageData.Message message, int p);

        void onAcceptInvite(View v, MessageData.Message.MsgBody.Invite invite, int p);

        void onRefuseInvite(View v, MessageData.Message.MsgBody.Invite invite, int p);
    }

    /**
     * 回复
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView commentText;
        TextView timeText;
        Button replyButton;
        AvatarView avatarView;
        ViewGroup imageContainer;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;

        public CommentViewHolder(View v) {
            super(v);
            commentText = (TextView) v.findViewById(R.id.textView_comment);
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
         * The time must parse as a long, or Long.valueOf throws. The comment text, pictures and
         * reply handler are set only when the message body has a comment.
         */
        public void bind(final MessageData.Message m, final int p) {
            nameText.setText(m.getUsername());
            avatarView.setAvatar(m.getAvatar(), m.getGender());
            MessageData.Message.MsgBody.Comment c = m.getMsgBody().getComment();
            timeText.setText(TimeUtil.formatTimeAgo(Long.valueOf(m.getTime())));
            if (c != null) {
                // TextUtils.isEmpty also covers null, so missing comment text shows as an empty
                // string.
                commentText.setText(TextUtils.isEmpty(c.getCommentContent()) ? "" : c.getCommentContent());
                List<MessageData.Message.MsgBody.Comment.RecordPicEntity> pics = c.getRecordPic();
                if (pics != null && pics.size() > 0) {
                    int imgCount = pics.size();
                    // Every branch sets all three pictures' visibility, so a recycled row drops
                    // the pictures of an earlier message. With more than three pictures, only the
                    // first three appear.
                    if (imgCount == 1) {
                        image1.setVisibility(View.VISIBLE);
                        image1.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(0).getPicUrl())));
                        image2.setVisibility(View.GONE);
                        image3.setVisibility(View.GONE);
                    } else if (imgCount == 2) {
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        image1.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(0).getPicUrl())));
                        image2.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(1).getPicUrl())));
                        image3.setVisibility(View.GONE);
                    } else if (imgCount > 2) {
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);
                        image1.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(0).getPicUrl())));
                        image2.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(1).getPicUrl())));
                        image3.setImageURI(Uri.parse(AppContext.getRequestImageUrl(pics.get(2).getPicUrl())));
                    }
                } else {
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                }
                // A new handler is set on each bind, so a recycled row replies to the message it
                // now shows rather than the one it showed before.
                replyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReplyComment(v, m, p);
                        }
                    }
                });
            }
        }
    }

    /**
     * 邀请
     */
    class InviteViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView descText;
        TextView timeText;
        Button acceptButton;
        Button refuseButton;
        AvatarView avatarView;

        public InviteViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.textView_name);
            descText = (TextView) v.findViewById(R.id.textView_desc);
            timeText = (TextView) v.findViewById(R.id.textView_time);
            acceptButton = (Button) v.findViewById(R.id.button_accept);
            refuseButton = (Button) v.findViewById(R.id.button_refuse);
            avatarView = (AvatarView) v.findViewById(R.id.avatarView);
        }

        /**
         * The invite is final so the click handlers can capture it. When the message has no
         * invite, only name, time and avatar change.
         */
        public void bind(MessageData.Message m, final int p) {
            final MessageData.Message.MsgBody.Invite invite = m.getMsgBody().getInvite();
            nameText.setText(m.getUsername());
            timeText.setText(TimeUtil.formatTimeAgo(Long.valueOf(m.getTime())));
            avatarView.setAvatar(m.getAvatar(), m.getGender());
            if (invite != null) {
                // Builds the description from the message_invite_trip string, with the trip name
                // highlighted in it.
                SpannableString ss = ColorTextUtil.formatHighlighted(itemView.getContext(), R.string.message_invite_trip, new String[]{invite.getTripName()});
                descText.setText(ss);
                int status = NumberParser.parseInt(invite.getStatus());
                //判断，接受和拒绝
                if (status == 0) {//0,未处理，1，已接受，2，已拒绝
                    // Pending invite: both buttons get fresh handlers, and the accept button is
                    // shown and both are enabled. This undoes the hidden accept button or disabled
                    // refuse button that a recycled row may carry from an answered invite.
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setSelected(true);
                    acceptButton.setBackgroundResource(R.drawable.selector_select_button);
                    acceptButton.setEnabled(true);
                    acceptButton.setText("接受");
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAcceptInvite(v, invite, p);
                            }
                        }
                    });
                    refuseButton.setEnabled(true);
                    refuseButton.setText("拒绝");
                    refuseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onRefuseInvite(v, invite, p);
                            }
                        }
                    });
                } else if (status == 1) {
                    // Accepted: the accept button is hidden, and the refuse button only shows the
                    // accepted label.
                    acceptButton.setVisibility(View.GONE);
                    refuseButton.setText("已接受");
                    refuseButton.setEnabled(true);
                    refuseButton.setOnClickListener(null); // a label: a reused row's refuse listener would refuse another invitation
                } else if (status == 2) {
                    // Refused: the refuse button shows the refused label and is disabled. A
                    // disabled view ignores taps, so its old handler is not cleared. Any other
                    // status leaves both buttons as the layout or an earlier binding left them.
                    acceptButton.setVisibility(View.GONE);
                    refuseButton.setText("已拒绝");
                    refuseButton.setEnabled(false);
                }
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView loveText;
        TextView shareText;
        View likeLayout;
        View shareLayout;

        public HeaderViewHolder(View v) {
            super(v);
            loveText = (TextView) v.findViewById(R.id.textView_love);
            shareText = (TextView) v.findViewById(R.id.textView_share);
            shareLayout = v.findViewById(R.id.layout_share);
            likeLayout = v.findViewById(R.id.layout_like);
        }

        /**
         * A count of 0 shows as empty text rather than 0. Both checks pass for any non-negative
         * count, so the handlers are set on every normal bind. Each launch casts context to
         * Activity.
         */
        public void bindCounts(int love, int share) {
            loveText.setText(love == 0 ? "" : String.valueOf(love));
            shareText.setText(share == 0 ? "" : String.valueOf(share));
            if (love >= 0) {
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalMessageLikeActivity.luanch((Activity) context);
                    }
                });
            }
            if (share >= 0) {
                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalMessageShareActivity.luanch((Activity) context);
                    }
                });
            }
        }
    }
}
