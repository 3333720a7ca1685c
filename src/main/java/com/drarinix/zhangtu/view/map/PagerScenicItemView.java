/*
 * Renders one scenic-area card for a map pager, like the POI card but with a rank line, a
 * navigation entry shown only when the scenic allows it, and a fixed message when the user is
 * already in that area. setData stores the scenic and rewrites every field, including the go
 * layout's visibility, so rebinding one instance to another scenic leaves nothing from the
 * previous one. Taps on the card open scenic details and taps on the go layout open the scenic's
 * POI list, both converting the stored scenic through AppBeanConverter, so setData must come
 * first.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.location.LocationProvider;
import com.drarinix.zhangtu.utils.FrescoUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PagerScenicItemView extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;

    private TextView nameView;
    private TextView descView;
    private LinearLayout goLayout;
    private TextView distanceView;
    private Scenic scenic;

    public PagerScenicItemView(Context context) {
        super(context);
        initView(context);
    }

    public PagerScenicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_map_scenic_page, this, true);
        nameView = (TextView) findViewById(R.id.textView_name);
        descView = (TextView) findViewById(R.id.textView_desc);
        goLayout = (LinearLayout) findViewById(R.id.layout_go);
        distanceView = (TextView) findViewById(R.id.textView_distance);
        imageView = (SimpleDraweeView) findViewById(R.id.draweeView);
        GenericDraweeHierarchy h = FrescoUtils.createHierarchy(DensityUtils.dp2px(context, 8));
        imageView.setHierarchy(h);
        bindClickListeners();
    }

    private void bindClickListeners() {
        setOnClickListener(this);
        goLayout.setOnClickListener(this);
    }

    public void setData(Scenic scenic) {
        this.scenic = scenic;
        // Only the exact string "1" shows the go layout; null, empty or any other value hides it
        // with GONE so the card reflows without it.
        if (TextUtils.equals("1", scenic.allowNav)) {
            goLayout.setVisibility(View.VISIBLE);
        } else {
            goLayout.setVisibility(View.GONE);
        }
        nameView.setText(this.scenic.scenicName);
        BDLocation location = LocationProvider.getInstance().getLocation();
        // Being inside the scenic takes priority over the measured distance: an id match with
        // AppContext.currentScenic shows the fixed message even when a location is available, and
        // TextUtils.equals compares the ids without throwing on null.
        if (AppContext.currentScenic != null && TextUtils.equals(AppContext.currentScenic.scenicId, scenic.scenicId)) {
            distanceView.setText("当前处于该景区");
        } else if (location != null) {
            String distance = DistanceFormatter.formatDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(scenic.scenicLat, scenic.scenicLng));
            distance = "距您" + distance;
            distanceView.setText(distance);
        } else {
            // Reached when the user is not in this scenic and no location is known; clearing
            // removes text left from an earlier bind.
            distanceView.setText("");
        }
        // Null and empty ranks both fall through to the else branch and clear the line.
        if (!TextUtils.isEmpty(scenic.scenicRank)) {
            descView.setText(scenic.scenicRank);
        } else {
            descView.setText("");
        }
        // Same sizing as the POI card: half the screen width in pixels.
        Uri uri = FrescoUtils.buildImageUri(this.scenic.scenicImg, DisplayInfo.screenWidth / 2);
        FrescoUtils.loadImage(imageView, uri);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            ScenicDetailActivity.luanch(getContext(), AppBeanConverter.toAppScenic(scenic));
            return;
        }
        switch (v.getId()) {
            case R.id.layout_go:
                ScenicPoiListActivity.launch(getContext(), AppBeanConverter.toAppScenic(this.scenic), true);
                break;
        }
    }
}
