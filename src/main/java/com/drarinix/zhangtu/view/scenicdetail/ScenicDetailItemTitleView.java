/*
 * A vertical, centred LinearLayout that inflates the title layout into itself and binds a title
 * and a subtitle TextView. A TitleViewPostAction is queued with post during construction.
 * setTitleAndSubtitle fills the title and shows the subtitle only when it is non-empty.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.zhangtu.R;

public class ScenicDetailItemTitleView extends LinearLayout {

    @BindView(R.id.textview_title)
    TextView textview_title;
    @BindView(R.id.textview_subtitle)
    TextView textview_subtitle;

    Context context;

    public ScenicDetailItemTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenicDetailItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        setGravity(Gravity.CENTER);

        // Because this is posted, the action runs after the constructor has returned, by which
        // time the inflate and bind below have completed.
        post(new TitleViewPostAction(this));

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_scenicdetail_item_title, this);
        ButterKnife.bind(view);
    }

    /**
     * The title is always set; a null or empty subtitle hides its view with GONE, so the title
     * sits centred on its own.
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        textview_title.setText(title);
        if (!TextUtils.isEmpty(subtitle)) {
            textview_subtitle.setText(subtitle);
            textview_subtitle.setVisibility(VISIBLE);
        } else {
            textview_subtitle.setVisibility(GONE);
        }
    }

}
