/*
 * Shows a Poi or Scenic as a card with a name, a distance and a background image sized to about
 * half the screen width. bindPoi sorts the item by type, then fills the name and hands the
 * coordinates to bindDistance and the image URL to loadBackground. Construction does not set the
 * image's progress hierarchy; callers call refreshHierarchy when they want one.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class PoiView extends RelativeLayout {

    private Context context;
    public SimpleDraweeView backgroundImage;
    public TextView nameText;
    public TextView distanceText;

    public PoiView(Context context) {
        super(context);
        initView(context);
    }

    public PoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Swaps in a new progress hierarchy; initView never does this, so it must be called before any
     * load that should show progress.
     */
    public void refreshHierarchy() {
        backgroundImage.setHierarchy(ImageLoader.createProgressHierarchy());
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout, so the returned view is this
        // container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_poi, this);
        backgroundImage = view.findViewById(R.id.draweeview_bk);
        nameText = view.findViewById(R.id.textview_name);
        distanceText = view.findViewById(R.id.textview_distance);
    }

    /**
     * Binds nothing without a poi; without a location only the distance is left out. Anything
     * that is not a Poi is cast to Scenic, so any other BasePoi subclass throws ClassCastException.
     */
    public void bindPoi(BasePoi poi, AMapLocation imMyLocation) {
        if (poi != null) {
            if (poi instanceof Poi) {
                nameText.setText(((Poi) poi).poi_name);
                bindDistance((Poi) poi, imMyLocation, ((Poi) poi).poi_lat, ((Poi) poi).poi_lng);
                loadBackground(((Poi) poi).poi_img);
            } else {
                Scenic scenic = (Scenic) poi;
                nameText.setText(scenic.scenic_name);
                bindDistance(null, imMyLocation, scenic.scenic_lat, scenic.scenic_lng);
                loadBackground(scenic.scenic_img);
            }
        }
    }

    /**
     * A Poi with a non-empty server distance string shows it as is, followed by 公里. Otherwise, if
     * a location is given, the straight-line distance in metres is formatted after an int cast, so
     * 1500.9 becomes 1500. A Scenic passes a null poi, so its distance is always computed. With
     * neither a server distance nor a location, the text from the previous bind stays.
     */
    private void bindDistance(Poi poi, AMapLocation imMyLocation, double latitude, double longitude) {
        if (poi == null || TextUtils.isEmpty(poi.distance)) {
            if (imMyLocation != null) {
                float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                        new LatLng(imMyLocation.getLatitude(), imMyLocation.getLongitude()));
                distanceText.setText(DistanceFormatter.formatDistance((int) distance));
            }
        } else {
            distanceText.setText(poi.distance + "公里");
        }
    }

    public void loadBackground(String url) {
        // An empty URL skips getRequestImageUrl, and an empty Uri is set on the image.
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            // Example: scal_width 1080 at density 3 gives (1080 - 54) / 2 = 513 px wide and 128 dp
            // = 384 px high.
            int width = (AppContext.scal_width - (int) DisplayUtil.dpToPx(context, 18)) / 2;
            int height = (int) DisplayUtil.dpToPx(context, 128);
            url = AppContext.getRequestImageUrl(url, width, height);
        }
        backgroundImage.setImageURI(Uri.parse(url));
    }
}
