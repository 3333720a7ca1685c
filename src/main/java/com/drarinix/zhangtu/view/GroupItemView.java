/*
 * Renders one group list item with a cover image, name, description, state, time and an optional
 * scenic tag badge. The constructor inflates the item layout and gives the image a progress
 * hierarchy from ImageLoader. It then sets full width, a white background and a rate of 0.6 on the
 * RateRelativeLayout base. bind loads the image and shows or hides each text field by whether its
 * value is empty, so hidden fields take no space.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupItemView extends RateRelativeLayout {

    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView stateView;
    private Context context;
    private TextView descView;
    private boolean highlighted = false;
    private TextView timeView;
    private RelativeLayout scenicTagLayout;
    private TextView scenicTagView;
    private ImageView scenicTagIcon;

    public GroupItemView(Context context) {
        super(context);

        this.context = context;
        initView();
        initLayout();
        initListeners();
    }

    private void initListeners() {

    }

    private void initLayout() {
        setupLayout();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cng_groupitem, this);
        imageView = (SimpleDraweeView) view.findViewById(R.id.draweeView);
        stateView = (TextView) view.findViewById(R.id.textView_state);
        descView = (TextView) view.findViewById(R.id.textView_desc);
        nameView = (TextView) view.findViewById(R.id.textView_name);
        timeView = (TextView) view.findViewById(R.id.textView_time);

        // Set once here, so every image later loaded by bind is drawn through this hierarchy.
        imageView.setHierarchy(ImageLoader.createProgressHierarchy());

        scenicTagLayout = (RelativeLayout) view.findViewById(R.id.relative_scenic_tag);
        scenicTagView = (TextView) view.findViewById(R.id.textview_scenic_tag);
        scenicTagIcon = (ImageView) view.findViewById(R.id.imageview_scenic_tag);
    }

    private void setupLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setRate(0.6f);
    }

    public void setPaddingBottom(boolean expand) {
        // Each value is the dp conversion plus one, then truncated, e.g. at density 2.0 these are
        // 3 and 17 px.
        int px1 = (int)(DisplayUtil.dpToPx(context, 1) + 1);
        int px8 = (int)(DisplayUtil.dpToPx(context, 8) + 1);
        // Only the bottom padding varies; left, top and right are reset to zero on every call.
        setPadding(0, 0, 0, expand ? px8 : px1);
    }

    public void bind(String url, String name, String desc, String state, String time, String tagName, int tagId) {
        // A null or empty url still calls the loader, with an empty Uri, instead of building a
        // request URL.
        if (TextUtils.isEmpty(url)) {
            ImageLoader.loadImageNoResize(imageView, Uri.parse(""));
        } else {
            // A non-empty url is first turned into a request URL sized to AppContext.scal_width.
            ImageLoader.loadImageNoResize(imageView, Uri.parse(AppContext.getRequestImageUrl(url, AppContext.scal_width)));
        }

        if (TextUtils.isEmpty(name)) {
            nameView.setVisibility(GONE);
        } else {
            nameView.setText(name);
            nameView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setText(desc);
            descView.setVisibility(VISIBLE);
        }

        if(TextUtils.isEmpty(state)){
            stateView.setVisibility(GONE);
        }else{
            stateView.setText(state);
            stateView.setVisibility(VISIBLE);
        }

        // The badge needs both a non-empty name and a non-zero id, e.g. a tag name with tagId 0
        // hides the whole badge.
        if(!TextUtils.isEmpty(tagName) && tagId != 0){
            scenicTagView.setText(tagName);

            // Only ids 1 to 3 set an icon here; any other non-zero id shows the badge with the
            // icon view left unchanged.
            switch (tagId){
                case 1:
                    scenicTagIcon.setImageResource(R.drawable.image_explore_tag1);
                    break;
                case 2:
                    scenicTagIcon.setImageResource(R.drawable.image_explore_tag2);
                    break;
                case 3:
                    scenicTagIcon.setImageResource(R.drawable.image_explore_tag3);
                    break;
            }

            scenicTagLayout.setVisibility(VISIBLE);
        }else{
            scenicTagLayout.setVisibility(GONE);
        }

        // Time is handled last but follows the same empty-hides, non-empty-shows rule as the other
        // text fields.
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setText(time);
            timeView.setVisibility(VISIBLE);
        }
    }
}
