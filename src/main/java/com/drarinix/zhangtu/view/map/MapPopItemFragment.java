/*
 * A pager page that shows one map item: picture, name, straight-line distance from the last known
 * location, a recommend badge and a good-rate percentage. newInstance puts the item into the
 * fragment's arguments, initView finds the views, and initData reads the item back and fills them
 * through one of two branches, one for Scenic and one for Poi. initData writes to the fields that
 * initView sets, so initView must run first. setListener makes the whole page clickable through a
 * handler built with this fragment.
 */
package com.drarinix.zhangtu.view.map;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;

public class MapPopItemFragment extends AbsFragment {

    private SimpleDraweeView posterView;
    private TextView nameView;
    private TextView distanceView;
    private ImageView recommendView;
    private TextView rateView;
    private TextView reviewCountView;

    /**
     * Read back from the arguments in initData.
     */
    BasePoi poi;
    /**
     * Set to true by the Scenic branch and false by the Poi branch; if the item is neither type it
     * keeps its default of false.
     */
    boolean isScenic;

    public static MapPopItemFragment newInstance(BasePoi poi) {
        MapPopItemFragment fragment = new MapPopItemFragment();
        Bundle args = new Bundle();
        // Both Scenic and Poi are stored under the key "scenic", and initData reads that same
        // key.
        args.putSerializable("scenic", poi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_map_pop, container, false);
    }

    @Override
    protected void initView(View contentView) {
        posterView = (SimpleDraweeView) contentView.findViewById(R.id.draweeView_img);
        // The progress hierarchy is set here, before initData loads any image into the view.
        posterView.setHierarchy(ImageLoader.createProgressHierarchy());
        nameView = (TextView) contentView.findViewById(R.id.textView_name);
        distanceView = (TextView) contentView.findViewById(R.id.textView_distance);
        recommendView = (ImageView) contentView.findViewById(R.id.imageView_recommend);
        rateView = (TextView) contentView.findViewById(R.id.textView_rate);
        reviewCountView = (TextView) contentView.findViewById(R.id.textView_num);
    }

    @Override
    protected void initData(View contentView) {

        // If the item is neither a Scenic nor a Poi, no branch runs and every view keeps its
        // layout defaults.
        poi = (BasePoi) getArguments().getSerializable("scenic");

        if (poi instanceof Scenic) {

            isScenic = true;

            Scenic scenic = (Scenic) poi;

            if (!TextUtils.isEmpty(scenic.scenic_img)) {
                // Adds "@", the scaled width and "w_1x.webp" to the stored URL; a width of 300
                // gives url + "@300w_1x.webp".
                String url = scenic.scenic_img + "@" + AppContext.scal_width + "w_1x.webp";
                ImageLoader.loadImageNoResize(posterView, Uri.parse(url));
            } else {
                // With no image stored, an empty URI is still handed to the loader rather than
                // skipping the call.
                ImageLoader.loadImageNoResize(posterView, Uri.parse(""));
            }
            nameView.setText(scenic.scenic_name);
            // Uses the location helper's last fix; with no fix the distance text is blanked, not
            // left at its layout value.
            BDLocation loc = LocationHelper.getInstance().getLastLocation();
            if (loc != null) {

                LatLng latlng1 = new LatLng(loc.getLatitude(), loc.getLongitude());
                LatLng latlng2 = new LatLng(scenic.scenic_lat, scenic.scenic_lng);
                // Straight-line distance in metres, divided by 1000 below to get kilometres.
                double distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
                // The "#.0" pattern gives one decimal and no leading zero under 1 km: 523 m
                // becomes 0.523, formatted as ".5".
                String distanceStr = new DecimalFormat("#.0").format(distance / 1000);
                // A non-digit first character means the leading zero is missing, so "0" is added:
                // ".5" becomes "0.5km", while 12345 m gives "12.3" and is shown as "12.3km".
                if (!Character.isDigit(distanceStr.charAt(0))) {
                    distanceView.setText("0" + distanceStr + "km");
                } else {
                    distanceView.setText(distanceStr + "km");
                }

            } else {
                distanceView.setText("");
            }

            // Only the exact string "1" shows the badge; INVISIBLE keeps the badge's space, so the
            // layout does not move.
            if ("1".equals(scenic.scenic_recommend)) {
                recommendView.setVisibility(View.VISIBLE);
            } else {
                recommendView.setVisibility(View.INVISIBLE);
            }

            // Label and value are shown or hidden together; the value is good_rate with "%"
            // appended, so "95" shows as "95%".
            if (!TextUtils.isEmpty(scenic.good_rate)) {
                rateView.setVisibility(View.VISIBLE);
                reviewCountView.setVisibility(View.VISIBLE);
                reviewCountView.setText(scenic.good_rate + "%");
            } else {
                rateView.setVisibility(View.INVISIBLE);
                reviewCountView.setVisibility(View.INVISIBLE);
            }


        } else if (poi instanceof Poi) {

            // Same steps as the Scenic branch, reading the poi_ fields instead.
            isScenic = false;

            Poi scenic = (Poi) poi;

            if (!TextUtils.isEmpty(scenic.poi_img)) {
                String url = scenic.poi_img + "@" + AppContext.scal_width + "w_1x.webp";
                ImageLoader.loadImageNoResize(posterView, Uri.parse(url));
            } else {
                ImageLoader.loadImageNoResize(posterView, Uri.parse(""));
            }
            nameView.setText(scenic.poi_name);
            BDLocation loc = LocationHelper.getInstance().getLastLocation();
            if (loc != null) {

                LatLng latlng1 = new LatLng(loc.getLatitude(), loc.getLongitude());
                LatLng latlng2 = new LatLng(scenic.poi_lat, scenic.poi_lng);
                double distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
                // Same one-decimal format and zero fix as the Scenic branch: 80 m gives ".1",
                // shown as "0.1km".
                String distanceStr = new DecimalFormat("#.0").format(distance / 1000);
                if (!Character.isDigit(distanceStr.charAt(0))) {
                    distanceView.setText("0" + distanceStr + "km");
                } else {
                    distanceView.setText(distanceStr + "km");
                }

            } else {
                distanceView.setText("");
            }

            if ("1".equals(scenic.poi_recommend)) {
                recommendView.setVisibility(View.VISIBLE);
            } else {
                recommendView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(scenic.good_rate)) {
                rateView.setVisibility(View.VISIBLE);
                reviewCountView.setVisibility(View.VISIBLE);
                reviewCountView.setText(scenic.good_rate + "%");
            } else {
                rateView.setVisibility(View.INVISIBLE);
                reviewCountView.setVisibility(View.INVISIBLE);
            }


        }

    }


    @Override
    protected void setListener(View contentView) {
        // Clicks anywhere on the page's root view go to this handler.
        contentView.setOnClickListener(new PopItemClickListener(MapPopItemFragment.this));
    }


    /**
     * Nothing is released here; the fragment holds only view references and its item.
     */
    @Override
    protected void releaseViews() {
    }

}
