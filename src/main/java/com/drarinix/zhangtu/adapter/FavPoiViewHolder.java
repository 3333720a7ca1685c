/*
 * Renders one favourite point row and sends taps to the right screen. The constructor finds the
 * views and installs the listeners once. bind then runs for each position and stores the current
 * FavPoi, which both click handlers read when a tap happens, so bind must run before any click is
 * handled. The scenic_or_poi code picks both the detail screen opened on a row tap and the small
 * type icon shown in the row.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.personal.FavMoreActionDialog;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 景点cell
 */
public class FavPoiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private TextView timeText;
  private SimpleDraweeView photoView;
  private TextView nameText;
  private TextView locationText;
  private SimpleDraweeView typeIconView;
  /**
   * Replaced on every bind because the holder is recycled across positions; the listeners always
   * act on the latest value.
   */
  FavPoi favPoi;
  Activity activity;

  public FavPoiViewHolder(View view, Activity activity) {
    super(view);
    this.activity = activity;
    bindViews(view);
    setListeners(view);
  }

  private void setListeners(View view) {
    // The dot goes through this class's onClick to the more-actions dialog, while the rest of the
    // row uses the anonymous listener below.
    view.findViewById(R.id.imageView_dot).setOnClickListener(this);

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // "1" opens the scenic detail and "2" opens the point detail, each with only its id filled
        // in; any other code, including null, opens the theme point detail with the id under the
        // key "id".
        if ("1".equals(favPoi.getScenic_or_poi())) {// 景区

          Scenic scenic = new Scenic();
          scenic.scenic_id = favPoi.getId();
          ScenicDetailActivity.luanch(activity, scenic);

        } else if ("2".equals(favPoi.getScenic_or_poi())) {// 景点

          Poi poi = new Poi();
          poi.poi_id = favPoi.getId();
          PoiDetailActivity.luanch(activity, poi);

        } else {// 专题点进详情

          Bundle bundle = new Bundle();
          bundle.putString("id", favPoi.getId());
          ThemePoiDetailsActivity.launch(activity, bundle);
        }
      }
    });
  }

  private void bindViews(View view) {
    timeText = (TextView) view.findViewById(R.id.textView_time);
    photoView = (SimpleDraweeView) view.findViewById(R.id.draweeView);
    // The progress hierarchy is attached once here and stays in place while images change on later
    // binds.
    photoView.setHierarchy(ImageLoader.createProgressHierarchy());
    nameText = (TextView) view.findViewById(R.id.textView_name);
    locationText = (TextView) view.findViewById(R.id.textView_location);
    typeIconView = (SimpleDraweeView) view.findViewById(R.id.draweeView_type);
  }

  public void bind(FavPoi favPoi) {
    this.favPoi = favPoi;

    locationText.setText(favPoi.getAddress());

    // A null or empty image falls back to a bundled resource URI. Otherwise a width suffix is
    // appended to the URL, so a scal_width of 720 gives "<img>@720w_1x.webp".
    if (TextUtils.isEmpty(favPoi.getImg())) {
      ImageLoader.loadImageNoResize(photoView, Uri.parse("res://x/2130837818"));
    } else {
      String imageUrl = favPoi.getImg() + "@" + (AppContext.scal_width) + "w_1x.webp";
      ImageLoader.loadImageNoResize(photoView, Uri.parse(imageUrl));
    }

    // fav_time must be numeric text, because Long.valueOf throws NumberFormatException on null,
    // empty or non-digit input.
    long favTime = Long.valueOf(favPoi.getFav_time());
    timeText.setText(TimeUtil.formatTimeAgo(favTime));
    nameText.setText(favPoi.getName());

    Uri uri = getTypeIconUri(favPoi.getScenic_or_poi(), favPoi.getType());
    typeIconView.setImageURI(uri);
  }

  public Uri getTypeIconUri(String scenicOrPoi, String type) {
    Uri icon;
    if (TextUtils.equals("1", scenicOrPoi)) {
      icon = Uri.parse("asset:///scenic/" + type + "_60.png");
    } else if (TextUtils.equals("2", scenicOrPoi)) {
      icon = Uri.parse("asset:///tag/tag" + type + "_60.png");
    } else if (TextUtils.equals("3", scenicOrPoi)) {// 专题点
      icon = Uri.parse("asset:///tag/tag16_60.png");
    } else {
      icon = Uri.parse("");
    }
    return icon;
  }

  /**
   * Only the dot view is registered with this listener, so the switch needs just that one case.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imageView_dot:
        new FavMoreActionDialog(activity).showFavPoi(favPoi);
        break;
    }
  }
}
