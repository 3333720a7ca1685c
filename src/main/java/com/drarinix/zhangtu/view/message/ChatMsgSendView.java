/*
 * Chat row for a sent message. It inflates the send item layout and keeps its views. Its image
 * opens the shared location of the ChatMsg held in the message field.
 */
package com.drarinix.zhangtu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ChatMsg;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatMsgSendView extends FrameLayout {

    private TextView userName;
    private TextView timeText;
    private TextView msgText;
    private SimpleDraweeView headerImage;
    private ImageView imageView;

    /**
     * Package-visible so SharedLocationClickListener can read its location. It must be set before
     * the image is tapped.
     */
    ChatMsg message;

    public ChatMsgSendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.item_chat_send, this, true);

        findViews();
    }

    private void findViews() {
        userName = (TextView) findViewById(R.id.txt_chat_user);
        timeText = (TextView) findViewById(R.id.txt_chat_time);
        msgText = (TextView) findViewById(R.id.txt_chat_msg);
        headerImage = (SimpleDraweeView) findViewById(R.id.fresco_chat_header);
        imageView = (ImageView) findViewById(R.id.img_chat);
        // The listener reads message when the click happens, not now, so assigning message after
        // construction still takes effect.
        imageView.setOnClickListener(new SharedLocationClickListener(this));
    }
}
