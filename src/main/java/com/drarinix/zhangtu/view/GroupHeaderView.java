/*
 * Builds a fixed-height group header with a title, an optional subtitle and a right-hand image.
 * The constructor inflates the header layout into itself, then sets full width, a 64 dp height and
 * vertical orientation. Callers fill it with setTitleAndSubTitle and may then toggle the subtitle
 * or the right image separately.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;

public class GroupHeaderView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    private Context context;
    private ImageView rightImageView;
    private RelativeLayout groupLayout;

    public GroupHeaderView(Context context) {
        super(context);

        this.context = context;
        initView();
        initLayout();
        initListeners();
    }

    private void initListeners() {

    }

    private void initLayout() {
        // One pixel is added to the truncated conversion, e.g. at density 2.0, 64 dp gives 128 + 1
        // = 129 px.
        int height = (int) DisplayUtil.dpToPx(context, 64) + 1;
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOrientation(LinearLayout.VERTICAL);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cng_groupheader, this);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        subtitleView = (TextView) view.findViewById(R.id.textview_subtitle);
        rightImageView = (ImageView) view.findViewById(R.id.imageview_right);
        groupLayout = (RelativeLayout) view.findViewById(R.id.relative_group);
    }

    public void setTitleAndSubTitle(String title, String subTitle) {
        titleView.setText(title);
        // A null or empty subtitle hides the subtitle view so it takes no space; a non-empty one
        // makes it visible again, which matters when the same header is reused.
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and overrides whatever
     * setTitleAndSubTitle chose.
     */
    public void setSubTitleVisible(int visible) {
        subtitleView.setVisibility(visible);
    }

    public void setRightImagviewVisible(int visible) {
        rightImageView.setVisibility(visible);
    }
}
