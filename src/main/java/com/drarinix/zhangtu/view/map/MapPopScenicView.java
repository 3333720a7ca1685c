/*
 * A slide-in panel tied to one Scenic marker. It keeps the item and its marker so that hide can
 * restore the marker's normal icon and then drop both. Its buttons open the detail screen, list
 * the spot's points or start navigation, and every click, including one on the panel itself,
 * finishes with hide. The normal icon chosen on hide depends on the saved scenic filter, the saved
 * user and a favourite lookup in the database.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.MarkerIconCache;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MapPopScenicView extends RelativeLayout implements View.OnClickListener {

    private TextView nameView;
    private TextView timeView;

    private SimpleDraweeView imageView;

    /**
     * Cleared together with marker by hide; onClick and hide skip their work while it is null.
     */
    private Scenic scenic;

    //唯一性变量
    private Marker marker;

    public MapPopScenicView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public MapPopScenicView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        initListeners();
    }

    private void initView(Context context) {
        // Because a root is given, this inflate call attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.view_map_scenic_pop, this);

        nameView = (TextView) findViewById(R.id.textView_scenic_name);
        timeView = (TextView) findViewById(R.id.textView_scenic_time);
        imageView = (SimpleDraweeView) findViewById(R.id.draweeView_img);
        imageView.setHierarchy(getHierarchy());
    }

    private void initListeners() {
        findViewById(R.id.button_scenic_arrive).setOnClickListener(this);
        findViewById(R.id.button_scenic_all).setOnClickListener(this);
        findViewById(R.id.button_scenic_detail).setOnClickListener(this);
        // Tapping the panel itself also reaches onClick, which hides it.
        setOnClickListener(this);
    }

    /**
     * Same hierarchy as the Poi panel: FIT_XY scaling with a solid colour placeholder.
     */
    public GenericDraweeHierarchy getHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setPlaceholderImage(new ColorDrawable(0x80313131))
                .build();
        return hierarchy;
    }

    /**
     * A second call only sets visibility again, because scenic and marker are null by then.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);

        if (marker != null && scenic != null) {
            // User and filter are read from shared preferences on every hide, so a change takes
            // effect the next time a marker is released.
            User user = SharedPreferencesUtil.getInstance().getUser();

            // All three checks must pass: scenicfav equal to 1, a saved user, and a database hit
            // for this id with "1". A null filter or user skips the database lookup.
            ScenicFilter sf = SharedPreferencesUtil.getInstance().getScenicFilter();
            // favourite scenic spots get their own marker icon when the favourite filter is on
            boolean isTop10 = (sf != null && sf.scenicfav == 1 && user != null
                    && DBUtils.isPoiFaved(getContext(), scenic.scenic_id, "1"));
            // The favourite case uses the key "scenic/100"; otherwise the key comes from
            // scenic_type, so type 3 gives "scenic/3". Either key then gets the normal suffix.
            BitmapDescriptor bitmapDescriptor = isTop10 ?
                    MarkerIconCache.getMarkerIcon("scenic/100" + AppContext.marker_normal_icon_str) :
                    MarkerIconCache.getMarkerIcon("scenic/" + scenic.scenic_type + AppContext.marker_normal_icon_str);

            marker.setIcon(bitmapDescriptor);
        }

        scenic = null;
        marker = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_scenic_detail:
                if (scenic != null) {
                    ScenicDetailActivity.luanch(getContext(), scenic);
                }
                break;
            case R.id.button_scenic_all:
                if (scenic != null) {
                    ScenicPoiListActivity.launch(getContext(), scenic, false);
                }
                break;
            case R.id.button_scenic_arrive:
                if (scenic != null) {
                    // The analytics event is logged before navigation starts.
                    com.umeng.analytics.MobclickAgent.onEvent(getContext(), "ScenicToHere");
                    LatLngName latLngName = new LatLngName(scenic.scenic_id,
                            scenic.scenic_lat, scenic.scenic_lng, scenic.scenic_name);
                    latLngName.bound = scenic.scenic_range;
                    // Scenic navigation uses type 1; the Poi panel uses type 2.
                    latLngName.type = 1;
                    PoiNavigationActivity.launcher(getContext(), latLngName);
                }
                break;
        }
        // Reached after every click, so leaving for another screen also restores the marker's
        // icon.
        hide();
    }
}
