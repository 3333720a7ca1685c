/*
 * News list item. It inflates the news layout into this FrameLayout and keeps the news image view.
 */
package com.drarinix.zhangtu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewsView extends FrameLayout {

    private SimpleDraweeView newsImage;


    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches the inflated views to this view, so findViewById below can find the news image.
        layoutInflater.inflate(R.layout.item_message_news, this);

        newsImage = (SimpleDraweeView) findViewById(R.id.fresco_msg_news);
    }
}
