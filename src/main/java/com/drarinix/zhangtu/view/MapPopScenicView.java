/*
 * Bottom popup card for a selected scenic spot. show fills in the name, image and a one-decimal
 * straight-line distance, slides the card up and keeps the scenic and its marker. hide resets the
 * marker icon, choosing a separate icon when the fav filter is on, a user is stored and the
 * database marks the spot as faved. onClick opens the detail screen, PoiMapActivity or navigation,
 * and then always hides the card.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiMapActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ScenicNavigationActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.MapUtils;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;

public class MapPopScenicView extends RelativeLayout implements View.OnClickListener {
  private SimpleDraweeView image;
  private TextView nameText;
  private TextView distanceText;
  private Scenic scenic;
  private Marker marker;

  public MapPopScenicView(Context context) {
    super(context);
    initViews(context);
    setupListeners();
  }

  public MapPopScenicView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
    setupListeners();
  }

  private void initViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_map_scenic_pop, this);
    nameText = (TextView) findViewById(R.id.textView_scenic_name);
    distanceText = (TextView) findViewById(R.id.textView_scenic_time);
    image = (SimpleDraweeView) findViewById(R.id.draweeView_img);
    image.setHierarchy(getHierarchy());

  }


  private void setupListeners() {
    findViewById(R.id.button_scenic_arrive).setOnClickListener(this);
    findViewById(R.id.button_scenic_all).setOnClickListener(this);
    findViewById(R.id.button_scenic_detail).setOnClickListener(this);
    // Tapping the card body matches no case in onClick, so it only hides the card.
    setOnClickListener(this);

  }

  public GenericDraweeHierarchy getHierarchy() {
    return new GenericDraweeHierarchyBuilder(getContext().getResources())
        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        .setPlaceholderImage(new ColorDrawable(0x80313131))
        .build();

  }

  public void show(AMapLocation myLocation, final Scenic scenic, Marker marker) {
    // Ignored while already VISIBLE; hide must run before another scenic can be shown.
    if (this.getVisibility() != VISIBLE) {
      this.scenic = scenic;
      this.marker = marker;
      this.setVisibility(VISIBLE);
      nameText.setText(scenic.scenic_name);
      // Slides up from its own height; before the first layout getHeight is 0, so the card appears
      // without motion.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.setDuration(300).start();


      if (myLocation != null) {
        double distance = AMapUtils.calculateLineDistance(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), new LatLng(scenic.scenic_lat, scenic.scenic_lng));
        // One decimal place with no forced integer digit: 300 m gives ".3", which the check below
        // turns into "0.3km", while 1200 m gives "1.2km".
        DecimalFormat df = new DecimalFormat("#.0");
        String leftKmString = df.format(distance / 1000);
        if (leftKmString.startsWith(".")) {
          distanceText.setText("距当前位置直线距离约：0" + leftKmString + "km");
        } else {
          distanceText.setText("距当前位置直线距离约：" + leftKmString + "km");
        }
      } else {
        distanceText.setText("-");
      }

      if (!TextUtils.isEmpty(scenic.scenic_img)) {
        // The image URL gets an @<imageWidth>w_1x.webp suffix; an empty Uri replaces any previous
        // spot's image.
        String url = scenic.scenic_img + "@" + AppContext.imageWidth + "w_1x.webp";
        image.setImageURI(Uri.parse(url));
      } else {
        image.setImageURI(Uri.parse(""));
      }

    }


  }

  public void hide() {
    this.setVisibility(INVISIBLE);
    if (marker != null && scenic != null) {
      // User and filter are read from shared preferences on every hide, so changes made since show
      // are reflected.
      User u = SharedPreferencesUtil.getInstance().getUser();
      ScenicFilter scenicFilter = SharedPreferencesUtil.getInstance().getScenicFilter();

      BitmapDescriptor bitmapDescriptor;
      // The && chain runs the database lookup only when the filter's scenicfav is 1 and a user is
      // stored.
      boolean isEat =
          scenicFilter != null
              && scenicFilter.scenicfav == 1
              && u != null
              && DBUtils.isPoiFaved(getContext(), scenic.scenic_id, "1");
      if (isEat) {
        // Faved spots get the "scenic/100" icon; others use their scenic_type, so type 3 gives
        // "scenic/3" plus AppContext.iconSuffix.
        bitmapDescriptor = MapUtils.getBitmapDescriptor("scenic/100" + AppContext.iconSuffix);
      } else {
        bitmapDescriptor = MapUtils.getBitmapDescriptor("scenic/" + scenic.scenic_type + AppContext.iconSuffix);
      }

      marker.setIcon(bitmapDescriptor);
    }
    // Clearing both keeps a repeated hide from touching the marker and makes later button clicks
    // do nothing but hide.
    scenic = null;
    marker = null;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_scenic_detail:
        if (scenic != null)
          ScenicDetailActivity.luanch(getContext(), scenic);
        break;
      case R.id.button_scenic_all:
        if (scenic != null)
          PoiMapActivity.start(getContext(), scenic);
        break;

      case R.id.button_scenic_arrive:
        if (scenic != null) {
          // Logs the ScenicToHere analytics event before building the navigation target from the
          // spot's id, position, name and range.
          com.umeng.analytics.MobclickAgent.onEvent(getContext(), "ScenicToHere");
          LatLngName latLngName = new LatLngName(scenic.scenic_id, scenic.scenic_lat, scenic.scenic_lng, scenic.scenic_name);
          latLngName.bound = scenic.scenic_range;
          latLngName.type=1;//1景点 2poi
          ScenicNavigationActivity.start(getContext(), latLngName);
        }
        break;

    }
    // Runs after every branch, so the card closes whichever button or area was tapped.
    hide();
  }
}
