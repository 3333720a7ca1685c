/*
 * Shows trip messages in a RecyclerView, one item_trip_message row per message, with time, avatar,
 * name and a description built from the message type and trip name. Messages of type 1 and 2 also
 * show a remark and accept/refuse buttons. Their taps reach, via the holder's adapter field, the
 * TripMessageActions passed to the constructor. onCreateViewHolder and onBindViewHolder delegate
 * to the public createMessageHolder and bindMessageHolder.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.bean.trip.TripMessageData;
import com.drarinix.zhangtu.presenter.TripMessageActions;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.record.AvatarView;

public class TripMessageAdapter extends BaseListAdapter<TripMessageAdapter.MessageViewHolder, TripMessageData.TripMessage> {

    /**
     * Receives accept and refuse decisions. The message click listeners call it without a null
     * check, so it must be non-null whenever buttons can be tapped.
     */
    TripMessageActions listener;

    private LayoutInflater inflater;
    private Context context;

    public TripMessageAdapter(Context context, TripMessageActions listener) {
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindMessageHolder(holder, position);
    }

    public MessageViewHolder createMessageHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_trip_message, parent, false);
        return new MessageViewHolder(v);
    }

    public void bindMessageHolder(MessageViewHolder holder, int position) {
        // Reads items from BaseListAdapter by position, which must be within the list.
        holder.bind(items.get(position));
    }

    /**
     * Every view is rewritten in bind, because holders are recycled.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        // Outer adapter, reached by the click listeners of this holder
        final TripMessageAdapter adapter = TripMessageAdapter.this;
        private TextView timeView;
        private AvatarView avatarView;
        private TextView nameView, descView;
        private View dividerView;
        private Button acceptButton;
        private Button refuseButton;
        private TextView remarkView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.txt_time);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            descView = (TextView) itemView.findViewById(R.id.txt_desc);
            dividerView = itemView.findViewById(R.id.divider);

            acceptButton = (Button) itemView.findViewById(R.id.btn_accept);
            refuseButton = (Button) itemView.findViewById(R.id.btn_refuse);
            remarkView = (TextView) itemView.findViewById(R.id.txt_trip_message_remark);
        }

        public void bind(final TripMessageData.TripMessage message) {
            // ctime is parsed as a long and turned into relative-time text by TimeUtil.
            timeView.setText(TimeUtil.formatTimeAgo(NumberParser.parseLong(message.ctime)));
            avatarView.setAvatar(message.avatar, message.gender);
            nameView.setText(message.username);
            // The parsed msgType picks both the description string and whether the action row is
            // shown.
            int type = NumberParser.parseInt(message.msgType);
            int res = getMessageTypeRes(type);
            // A known type with a trip formats that type's string with the trip name and
            // highlights the name in color_blue_77. Otherwise the text is cleared, so a recycled
            // row never keeps old text.
            if (res != 0 && message.trip != null) {
                String text = String.format(context.getString(res), message.trip.tripName);
                SpannableString sb = KeywordHighlightUtil.highlight(text, message.trip.tripName, context.getResources().getColor(R.color.color_blue_77));
                descView.setText(sb);
            } else {
                descView.setText("");
            }

            // Only types 1 and 2 get the remark and buttons. The listeners carry this type, so 1
            // goes to handleInvite and 2 to handleJoin.
            if (type == 1 || type == 2) {
                setActionsVisible(true);
                if (TextUtils.isEmpty(message.remark)) {
                    // Written into the message object itself, so the item keeps 无 (none) for later
                    // binds and for any other reader.
                    message.remark = "无";
                }
                // The remark follows the 附言： (note) prefix and is passed to
                // KeywordHighlightUtil.highlight as the keyword with secondary_text as the color.
                // For example, remark "hi" gives the text "附言：hi".
                SpannableString sb = KeywordHighlightUtil.highlight("附言：" + message.remark,
                        message.remark, context.getResources().getColor(R.color.secondary_text));
                remarkView.setText(sb);
                acceptButton.setOnClickListener(new MessageAcceptClickListener(this, message, type));
                refuseButton.setOnClickListener(new MessageRefuseClickListener(this, message, type));
            } else {
                setActionsVisible(false);
            }
        }

        /**
         * Maps types 1 to 8 to their description strings. Any other value returns 0, which bind
         * treats as having no description.
         */
        private int getMessageTypeRes(int type) {
            int res = 0;
            switch (type) {
                case 1:
                    res = R.string.trip_message_type_1;
                    break;

                case 2:
                    res = R.string.trip_message_type_2;
                    break;

                case 3:
                    res = R.string.trip_message_type_3;
                    break;

                case 4:
                    res = R.string.trip_message_type_4;
                    break;

                case 5:
                    res = R.string.trip_message_type_5;
                    break;

                case 6:
                    res = R.string.trip_message_type_6;
                    break;

                case 7:
                    res = R.string.trip_message_type_7;
                    break;

                case 8:
                    res = R.string.trip_message_type_8;
                    break;
            }
            return res;
        }

        private void setActionsVisible(boolean visible) {
            // Divider, remark and both buttons are always shown or hidden together.
            int vis = (visible ? View.VISIBLE : View.GONE);
            dividerView.setVisibility(vis);
            remarkView.setVisibility(vis);
            acceptButton.setVisibility(vis);
            refuseButton.setVisibility(vis);
        }
    }

}
