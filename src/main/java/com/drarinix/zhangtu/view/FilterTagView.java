/*
 * Displays one filter tag as an icon, a title and an optional close button. The constructor
 * inflates the item layout into this LinearLayout and attaches FilterClickListener to the close
 * icon. setdata then fills the title and icon and decides whether the close icon shows. The
 * presenter fields and tag are package-private so FilterClickListener can call a presenter with
 * the bound tag.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.presenter.TagPresenter;
import com.drarinix.zhangtu.presenter.TagSelectPresenter;

public class FilterTagView extends LinearLayout {
    TagPresenter scenicPresenter;
    TagSelectPresenter poiPresenter;
    private ImageView closeView;
    private ImageView iconView;
    private TextView titleView;
    Tag tag;
    /**
     * Only mode 10001 can show the close icon; setdata reads this value once, so set the mode
     * before calling it.
     */
    private int viewMode = 10002;

    public FilterTagView(Context context) {
        super(context);
        initView(context);
        initLayout();
        initListeners();
    }


    public void setScenicFilterPresenter(TagPresenter presenter) {
        this.scenicPresenter = presenter;
    }

    public void setPoiFilterPresenter(TagSelectPresenter presenter) {
        this.poiPresenter = presenter;
    }

    public void setCurentviewmode(int mode) {
        this.viewMode = mode;
    }

    private void initListeners() {
        closeView.setOnClickListener(new FilterClickListener(this));
    }

    private void initLayout() {
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_filter,this);
        closeView = (ImageView) view.findViewById(R.id.imageview_closed);
        iconView = (ImageView) view.findViewById(R.id.imageview_icon);
        titleView = (TextView) view.findViewById(R.id.textview_title);

    }

    public void setdata(Tag tag) {
        this.tag = tag;
        titleView.setText(tag.tag_name);
        // Example: mode 10001 with is_delete 1 shows the close icon; mode 10002, or is_delete 0,
        // hides it with GONE so it takes no space.
        if (viewMode == 10001 && tag.is_delete == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        // Loads the icon from the app assets by tag id, e.g. tag_id 5 reads tag/tag5_120.png
        // through BitmapDescriptorFactory.
        iconView.setImageBitmap(BitmapDescriptorFactory.fromAsset("tag/tag" + tag.tag_id + "_120.png").getBitmap());
    }
}
