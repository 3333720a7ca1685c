/*
 * Shows up to three of a record's pictures in two rows and opens the image browser on a tap.
 * setImage maps the picture count to the rows: one picture goes to picView1 with only singleLayout
 * visible; two go to picView2 and picView3 with only doubleLayout visible; three or more fill all
 * three views with both rows visible, and pictures after the third are not shown. Taps do nothing
 * until setImageClickable(true) is called. onClick then maps the tapped view back to the picture
 * index that setImage placed there.
 */
package com.drarinix.zhangtu.view.record;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ImageBrowserActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.RateRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecordPicGroupView extends LinearLayout implements View.OnClickListener {

    private RateRelativeLayout singleLayout;
    private RateRelativeLayout doubleLayout;
    private ImageView tagView, tagView2;
    private SimpleDraweeView picView1, picView2, picView3;

    /**
     * Kept for onClick, which reads its pics list to work out the index to open.
     */
    private Record record;

    public RecordPicGroupView(Context context) {
        super(context);
        initView(context);
    }

    public RecordPicGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_record_pic_group, this);

        singleLayout = (RateRelativeLayout) rootView.findViewById(R.id.layout_pics_single);
        doubleLayout = (RateRelativeLayout) rootView.findViewById(R.id.layout_pics_double);

        tagView = (ImageView) rootView.findViewById(R.id.imageView_recordTag);
        tagView2 = (ImageView) rootView.findViewById(R.id.imageView_recordTag2);

        picView1 = (SimpleDraweeView) rootView.findViewById(R.id.draweeView_img01);
        picView2 = (SimpleDraweeView) rootView.findViewById(R.id.draweeView_img02);
        picView3 = (SimpleDraweeView) rootView.findViewById(R.id.draweeView_img03);

        // Each drawee view gets its own hierarchy from a separate createProgressHierarchy call
        // rather than sharing one instance.
        picView1.setHierarchy(ImageLoader.createProgressHierarchy());
        picView2.setHierarchy(ImageLoader.createProgressHierarchy());
        picView3.setHierarchy(ImageLoader.createProgressHierarchy());
    }

    /**
     * Listeners are off after construction. Passing false clears them again, so picture taps do
     * nothing.
     */
    public void setImageClickable(boolean clickable) {
        if (clickable) {
            picView1.setOnClickListener(this);
            picView2.setOnClickListener(this);
            picView3.setOnClickListener(this);
        } else {
            picView1.setOnClickListener(null);
            picView2.setOnClickListener(null);
            picView3.setOnClickListener(null);
        }
    }

    public void setData(Record record) {
        this.record = record;
        setImage(record);
        setTag(record);
    }

    private void setTag(Record record) {
        // Both tags become INVISIBLE for every record, which keeps their space in the layout.
        tagView.setVisibility(INVISIBLE);
        tagView2.setVisibility(INVISIBLE);
    }

    private void setImage(Record record) {
        // A null or empty pics list removes both rows with GONE, so the group takes no height.
        if (record.pics == null || record.pics.size() == 0) {
            singleLayout.setVisibility(GONE);
            doubleLayout.setVisibility(GONE);
        } else {
            if (record.pics.size() >= 3) {
                singleLayout.setVisibility(VISIBLE);
                doubleLayout.setVisibility(VISIBLE);
                ImageLoader.loadImageNoResize(picView1, buildImageUri(record.pics.get(0).pic_url));
                ImageLoader.loadImageNoResize(picView2, buildImageUri(record.pics.get(1).pic_url));
                ImageLoader.loadImageNoResize(picView3, buildImageUri(record.pics.get(2).pic_url));
            } else if (record.pics.size() == 2) {
                singleLayout.setVisibility(GONE);
                doubleLayout.setVisibility(VISIBLE);
                ImageLoader.loadImageNoResize(picView2, buildImageUri(record.pics.get(0).pic_url));
                ImageLoader.loadImageNoResize(picView3, buildImageUri(record.pics.get(1).pic_url));
            } else if (record.pics.size() == 1) {
                singleLayout.setVisibility(VISIBLE);
                doubleLayout.setVisibility(GONE);
                ImageLoader.loadImageNoResize(picView1, buildImageUri(record.pics.get(0).pic_url));
            }
        }
    }

    private Uri buildImageUri(String url) {
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            return Uri.parse(url + "@" + AppContext.scal_width + "w_1x.webp");
        }
        return Uri.parse("");
    }

    @Override
    public void onClick(View v) {
        // Indexes follow setImage's placement. picView1 always opens index 0. With three or more
        // pictures, picView2 and picView3 open 1 and 2; otherwise they open 0 and 1. Example: with
        // two pictures, a tap on picView3 finds size 2, which is less than 3, so index 1 opens.
        switch (v.getId()) {
            case R.id.draweeView_img01:
                ImageBrowserActivity.launch(getContext(), record, 0);
                break;
            case R.id.draweeView_img02:
                if (record.pics.size() >= 3) {
                    ImageBrowserActivity.launch(getContext(), record, 1);
                } else {
                    ImageBrowserActivity.launch(getContext(), record, 0);
                }
                break;
            case R.id.draweeView_img03:
                if (record.pics.size() >= 3) {
                    ImageBrowserActivity.launch(getContext(), record, 2);
                } else {
                    ImageBrowserActivity.launch(getContext(), record, 1);
                }
                break;
        }
    }
}
