/*
 * List item for a dynamic message of this type. It inflates its layout into this RelativeLayout
 * and keeps the horizontal image container with id loves_container.
 */
package com.drarinix.zhangtu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.ImageHorizontalContainer;

public class DynamicType1View extends RelativeLayout {

    private ImageHorizontalContainer lovesContainer;


    public DynamicType1View(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a root given and no attach flag, inflate attaches the layout's views to this view.
        layoutInflater.inflate(R.layout.item_message_dynamic_type1, this);

        lovesContainer = (ImageHorizontalContainer) findViewById(R.id.loves_container);
    }
}
