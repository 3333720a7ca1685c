/*
 * List item for a dynamic message. It inflates its layout into this RelativeLayout and keeps the
 * header image view.
 */
package com.drarinix.zhangtu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DynamicView extends RelativeLayout {

    private SimpleDraweeView headerImage;


    public DynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches the inflated views to this view, which findViewById then searches for the
        // header image.
        layoutInflater.inflate(R.layout.item_message_dynamic, this);

        headerImage = (SimpleDraweeView) findViewById(R.id.fresco_dynamic_header);
    }
}
