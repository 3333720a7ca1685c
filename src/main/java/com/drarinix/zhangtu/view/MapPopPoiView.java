/*
 * Bottom popup card for a selected map point. show fills in the name, image and straight-line
 * distance from the current location, slides the card up and stores the poi and its marker. That
 * stored pair drives hide, which resets the marker icon from the poi's tag id. It also drives
 * onClick, which opens the detail screen or navigation and then calls hide. The detail button is
 * enabled only when the poi's tag id appears in the poi_detail_tags array resource.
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
import android.widget.Button;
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
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicNavigationActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.utils.MapUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;

public class MapPopPoiView extends RelativeLayout implements View.OnClickListener {
  private SimpleDraweeView image;
  private TextView nameText;
  private TextView distanceText;
  private Button detailButton;
  private Poi poi;
  private Marker marker;
  /**
   * Integer tag ids loaded once in initViews; hasPoiTag checks the current poi against them.
   */
  private int[] tagIds;

  public MapPopPoiView(Context context) {
    super(context);
    initViews(context);
    setupListeners();
  }

  public MapPopPoiView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
    setupListeners();
  }

  private void initViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_map_poi_pop, this);
    nameText = (TextView) findViewById(R.id.textView_poi_name);
    distanceText = (TextView) findViewById(R.id.textView_poi_time);
    image = (SimpleDraweeView) findViewById(R.id.draweeView_img);
    image.setHierarchy(getHierarchy());
    tagIds = getResources().getIntArray(R.array.poi_detail_tags);

  }


  private void setupListeners() {
    findViewById(R.id.button_poi_arrive).setOnClickListener(this);
    detailButton = (Button) findViewById(R.id.button_poi_detail);
    detailButton.setOnClickListener(this);
    // The card itself is a listener too, so a tap on its body matches no case in onClick and just
    // hides it.
    setOnClickListener(this);

  }

  public GenericDraweeHierarchy getHierarchy() {
    return new GenericDraweeHierarchyBuilder(getContext().getResources())
        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        .setPlaceholderImage(new ColorDrawable(0x80313131))
        .build();

  }

  public void show(AMapLocation myLocation, final Poi poi, Marker marker) {
    // Does nothing while already VISIBLE, so a new poi only shows after hide has run.
    if (this.getVisibility() != VISIBLE) {
      this.poi = poi;
      this.marker = marker;
      this.setVisibility(VISIBLE);
      //判断是否存在详情tag，存在则详情按钮可点击
      if (hasPoiTag()) {
        detailButton.setClickable(true);
        detailButton.setBackgroundResource(R.drawable.menu_button_selector);
      } else {
        // Without a matching tag the button stops reacting and loses its background.
        detailButton.setClickable(false);
        detailButton.setBackgroundColor(0);
      }
      nameText.setText(poi.poi_name);
      // Slides from its own height to 0; before the first layout getHeight is 0, so the card
      // appears without sliding.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.setDuration(300).start();


      if (myLocation != null) {
        // calculateLineDistance gives meters, so dividing by 1000 gives km; for example, 12340 m
        // becomes 12.34.
        double distance = AMapUtils.calculateLineDistance(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), new LatLng(poi.poi_lat, poi.poi_lng));
        DecimalFormat df = new DecimalFormat("#.00");
        String leftKmString = df.format(distance / 1000);
        // "#.00" drops the leading zero, so 0.5 km formats as ".50" and the prefix makes it
        // "0.50km"; 997 m rounds to "1.00" and needs none.
        if (!Character.isDigit(leftKmString.charAt(0))) {
          distanceText.setText("距当前位置直线距离约：0" + leftKmString + "km");
        } else {
          distanceText.setText("距当前位置直线距离约：" + leftKmString + "km");
        }
      } else {
        distanceText.setText("-");
      }

      if (!TextUtils.isEmpty(poi.poi_img)) {
        // The image URL gets an @<imageWidth>w_1x.webp suffix; with no image an empty Uri is set,
        // so a previous poi's picture is replaced.
        String url = poi.poi_img + "@" + AppContext.imageWidth + "w_1x.webp";
        image.setImageURI(Uri.parse(url));
      } else {
        image.setImageURI(Uri.parse(""));
      }

    }


  }

  private boolean hasPoiTag() {
    if (tagIds != null && tagIds.length > 0) {
      for (int id : tagIds) {
        // Compares strings, so id 12 matches tag "12" but not "012".
        if (poi.poi_tag_id.equals(String.valueOf(id)))
          return true;

      }
    }
    return false;
  }

  public void hide() {
    this.setVisibility(INVISIBLE);
    if (marker != null && poi != null) {
      // Rebuilds the icon path from the tag id; for example, tag id 7 gives "tag/tag7" plus
      // AppContext.iconSuffix.
      BitmapDescriptor bitmapDescriptor = MapUtils.getBitmapDescriptor("tag/tag" + poi.poi_tag_id + AppContext.iconSuffix);
      marker.setIcon(bitmapDescriptor);
    }
    // Clearing both means a repeated hide leaves the marker alone and later clicks find no poi.
    poi = null;
    marker = null;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_poi_detail:
        if (poi != null)
          PoiDetailActivity.luanch(getContext(), poi);
        break;
      case R.id.button_poi_arrive:
        if (poi != null) {
          com.umeng.analytics.MobclickAgent.onEvent(getContext(), "PoiToHere");
          LatLngName latLngName = new LatLngName(poi.scenic_id, poi.poi_lat, poi.poi_lng, poi.poi_name);
          latLngName.bound = poi.scenic_range;
          latLngName.type=2;//1景点 2poi
          ScenicNavigationActivity.start(getContext(), latLngName);

        }
        break;

    }
    // Every click, including one that opened another screen, ends by hiding the card and resetting
    // its marker.
    hide();
  }
}
