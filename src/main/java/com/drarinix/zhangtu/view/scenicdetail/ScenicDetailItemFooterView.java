/*
 * A full-width vertical LinearLayout that inflates the footer layout into itself and binds a
 * description text and an image. setDescription updates both of them, and it can be used once
 * construction has completed.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.zhangtu.R;

public class ScenicDetailItemFooterView extends LinearLayout {


    @BindView(R.id.textview_desc)
    TextView textview_desc;
    @BindView(R.id.view_line_more)
    ImageView view_line_more;

    public ScenicDetailItemFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenicDetailItemFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The layout is inflated with this as the root, so bind(view) finds the children under this
     * view.
     */
    private void initView(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_scenicdetail_item_footer, this);

        ButterKnife.bind(view);
    }


    /**
     * visibility goes straight to setVisibility, so callers must pass View.VISIBLE, View.INVISIBLE
     * or View.GONE.
     */
    public void setDescription(String desc, int visibility) {
        textview_desc.setText(desc);
        view_line_more.setVisibility(visibility);
    }



}
