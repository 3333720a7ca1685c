/*
 * Shows a user's footprints on an AMap map, along with that user's avatar, gender, name, like
 * count and share count. initData reads the User from the launch intent, fills the header and
 * requests footprint data through UserApi.trackUser. Results, counts and toasts are then posted to
 * the UI thread through small runnables. footprintInfo holds the like and share counters that the
 * like toggle and the share-success receiver change in place. Until it is set, neither changes a
 * count. The MapView's lifecycle is forwarded from the activity's own callbacks.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.bean.Footprint;
import com.drarinix.zhangtu.bean.FootprintInfo;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.ShareTextUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class PersonalFootprintActivity extends BaseBackActivity implements View.OnClickListener {

    private MapView mapView;
    AMap aMap;
    private UiSettings uiSettings;
    TextView likeCountView;
    private ImageView likeIconView;
    private SimpleDraweeView avatarView;
    private ImageView genderView;
    private TextView nameView;
    TextView shareCountView;
    private CardView likeLayout;

    /**
     * Starting camera zoom, applied in initView before any footprint is shown.
     */
    private final float zoomLevel = 4.99f;
    BitmapDescriptor markerIcon;

    FootprintInfo footprintInfo;
    private ShareSuccessReceiver shareReceiver;
    private User user;
    /**
     * Request tag passed along with the footprint load.
     */
    private final String tag = "PersonalFootprintActivity";

    /**
     * Starts only for a logged-in user. The User goes in as an extra that initData reads back with
     * getSerializableExtra; a guest is sent to login instead.
     */
    public static void luanch(Activity activity, User user) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, PersonalFootprintActivity.class);
            intent.putExtra("user", user);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_footprint);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }

    }

    @Override
    protected void initView() {
        mapView = (MapView) findViewById(R.id.mapView);
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        uiSettings = aMap.getUiSettings();
        configureMap();

        likeLayout = (CardView) findViewById(R.id.layout_like);
        likeIconView = (ImageView) findViewById(R.id.imageView_like);
        likeCountView = (TextView) findViewById(R.id.textView_likeNum);

        avatarView = (SimpleDraweeView) findViewById(R.id.draweeView_head);
        genderView = (ImageView) findViewById(R.id.imageView_gender);
        nameView = (TextView) findViewById(R.id.textView_name);

        shareCountView = (TextView) findViewById(R.id.textView_shareNum);
    }


    /**
     * Fixed map chrome: logo at bottom-left, with no compass, scale bar or zoom buttons, and
     * rotation off. Panning and pinch-zoom stay on.
     */
    private void configureMap(){
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
    }
    @Override
    protected void initData() {
        shareReceiver = new ShareSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("share_success_reference");
        // Registered before the user check, so even the finish path below leaves a registration
        // that onDestroy removes.
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);


        user = (User) getIntent().getSerializableExtra("user");
        if (user != null) {
            // A fixed suffix is appended to the avatar URL before it is loaded.
            avatarView.setImageURI(Uri.parse(user.avatar + "@200w_1x.webp"));
            genderView.setVisibility(View.VISIBLE);
            // Gender "1" shows the male icon and "2" the female one. Anything else, including
            // null, hides the icon; INVISIBLE keeps its space in the layout.
            if ("1".equals(user.gender)) {
                genderView.setImageResource(R.drawable.icon_man);
            } else if ("2".equals(user.gender)) {
                genderView.setImageResource(R.drawable.icon_female);
            } else {
                genderView.setVisibility(View.INVISIBLE);
            }
            // The username is cut with StringUtils.limitLength(…, 24) before a fixed suffix is
            // added.
            nameView.setText(StringUtils.limitLength(user.username, 24) + "的足迹");
            // Built before the load starts, so the icon exists before any result comes back.
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_footprint_marker);
            loadFootprints();
        } else {
            // Without a user there is nothing to show or load, so the screen closes.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets the activity's resume, pause, save and destroy calls forwarded so the
        // map follows the activity's lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            // Clears the map's overlays before destroying the view, then drops the reference.
            mapView.getMap().clear();
            mapView.onDestroy();
            mapView = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.button_back).setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        findViewById(R.id.layout_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.layout_like:
                // Footprints use like type 8, as a string for DBUtils and an int for LikeUtil.
                // toggleLikeState then re-reads the stored state to move the count; a guest is
                // sent to login, which stores nothing, so the count stays.
                if (DBUtils.isLiked(this, user.uid, "8")) {
                    LikeUtil.setLiked(this, 8, user.uid, 1);
                } else {
                    LikeUtil.setLiked(this, 8, user.uid, 0);
                }
                if (AppContext.isLogin()) {
                    toggleLikeState();
                }
                break;
            case R.id.layout_share:
                // Shares only once footprint data is present and its share URL is non-empty. Item
                // type 5 is what ShareSuccessReceiver later matches to raise the share count.
                if (footprintInfo != null && !TextUtils.isEmpty(footprintInfo.share_url)) {
                    ShareActivity.luanch(this, user.uid, 5, ShareTextUtil.getMapShareTitle(), footprintInfo.share_url, "");
                }
                break;
        }
    }

    class ShareSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("share_success_reference")) {

                    // A missing extra reads as -10, which never equals 5, so only footprint shares
                    // are counted. For example, share_cnt 9 becomes 10 before formatting.
                    int itemType = intent.getIntExtra("item_type", -10);

                    if (itemType == 5) {
                        updateShareCount(StringUtils.formatCount(++footprintInfo.share_cnt));
                    }
                }
            }
        }
    }

    /**
     * May be called off the UI thread, because drawing the markers is posted to it.
     */
    void showFootprints(ArrayList<Footprint> footprints) {
        runOnUiThread(new FootprintMarkersRunnable(this, footprints));
    }

    private void toggleLikeState() {
        if (footprintInfo == null) {
            return;
        }
        // Worked through: with like_cnt at 12 and the stored state now liked, this shows
        // formatCount(13) and leaves 13 on footprintInfo; if unliked it shows 11.
        if (DBUtils.isLiked(this, user.uid, "8")) {
            likeCountView.setText(String.valueOf(StringUtils.formatCount(++footprintInfo.like_cnt)));
        } else {
            likeCountView.setText(String.valueOf(StringUtils.formatCount(--footprintInfo.like_cnt)));
        }
    }

    /**
     * updateLikeCount, updateShareCount and toastMessage each wrap their change in a runnable for
     * the UI thread, so network callbacks can call them directly.
     */
    void updateLikeCount(String text) {
        runOnUiThread(new FootprintSetTextRunnable(this, text));
    }

    final void updateShareCount(String count) {
        runOnUiThread(new FootprintSetSubtitleRunnable(this, count));
    }

    private void loadFootprints() {
        // The answer arrives in FootprintInfoCallback, which is given this activity. The tag field
        // marks the request.
        UserApi.trackUser(user.uid, tag, new FootprintInfoCallback(this));
    }

    public void toastMessage(String message, int showTime) {
        runOnUiThread(new FootprintToastRunnable(this, message, showTime));
    }
}
