/*
 * Chat row for a received message. It inflates the receive item layout into this FrameLayout and
 * keeps its user name, time, message and avatar views.
 */
package com.drarinix.zhangtu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatMsgReceiveView extends FrameLayout {

    private TextView userName;
    private TextView timeText;
    private TextView msgText;
    private SimpleDraweeView headerImage;

    public ChatMsgReceiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot true adds the layout's views as children of this view, so the findViewById
        // calls in findViews can reach them.
        layoutInflater.inflate(R.layout.item_chat_receive, this, true);

        findViews();
    }

    private void findViews() {
        userName = (TextView) findViewById(R.id.txt_chat_user);
        timeText = (TextView) findViewById(R.id.txt_chat_time);
        msgText = (TextView) findViewById(R.id.txt_chat_msg);
        headerImage = (SimpleDraweeView) findViewById(R.id.fresco_chat_header);
    }
}
