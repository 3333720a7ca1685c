/*
 * Runs the comment step of publishing. It fills the text, photo grid, location, trip and activity
 * views, then writes what the user set into the publisher's data builder and sends it. A new
 * comment gets its location from a place already picked, from the host's device location, or from
 * photo coordinates passed in the arguments, and gets its trip from the host's trip result. When
 * one of these is not ready yet, it starts a waiting thread, and the host's listener callbacks set
 * flags under regeoLock or locationLock and notify them. An edit starts from the publisher's
 * existing data and sends only changed fields, with null meaning unchanged. Publishing runs the
 * fill methods first; a new comment then goes to the upload queue at once, while an edit has
 * PicFileCollector transcode local photos and post the files to ResultHandler for upload.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.adapter.PicUriAdapter;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.publish.PublishData;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.bean.trip.TripResult;
import com.drarinix.zhangtu.camera.PhotoFileHelper;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.PublishFinishDialog;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Results reach this class through two hooks: it is registered with the host as its
 * LocationListener in onCreate, and as the GeocodeSearch listener in initData.
 */
public class PublishCommentFragment extends PublishBaseFragment implements GeocodeSearch.OnGeocodeSearchListener,
        PublishActivity.LocationListener {
    private static final String TAG = PublishCommentFragment.class
            .getSimpleName();

    ProgressBar tripProgress;
    ImageView tripChangedImage;
    ImageView tripAddImage;
    TextView tripText;

    private TextView activityText;
    private ImageView activityDelImage;
    private View activityDivider;
    private View activityContainer;

    TextView maxInputText;

    private GridView picGrid;

    /**
     * 评论输入框
     */
    private EditText commentEdit;
    /**
     * Activity the comment is tied to, taken from the publisher. For a new comment fillActivitySn
     * sends its sn; in an edit a non-null value means the activity is left unchanged.
     */
    Record.Active activeRecord;
    String pendingTag;

    TextView locationText;
    ProgressBar locationProgress;

    /**
     * Photo coordinates, from the arguments or from setPhoto, kept only when both exceed 0.1.
     * requestRegeo reverse-geocodes this point, and onRegeocodeSearched writes the address fields
     * into this same object.
     */
    private CngLocation picLocation;
    private GeocodeSearch geocodeSearch;
    /**
     * Location that publish sends. Whichever source sets it last wins: the POI source, a retained
     * pick, the device location, a regeo result or the place picker.
     */
    CngLocation location;
    /**
     * 是否编辑变地图位置
     */
    boolean locationChanged = false;
    // Scenic spot found around the location; kept across lookups.
    String scenicId;
    Trip trip;
    PicUriAdapter picAdapter;
    /**
     * Read by fillActivitySn: in an edit with no activeRecord, true sends an empty sn so the
     * server drops the activity, and false sends null so it is left alone.
     */
    boolean activityCleared;
    LoadingDialog2 loadingDialog;
    /**
     * Set true by onAddressResolved while holding regeoLock; nothing in this class sets it back,
     * so a waiter that checks it after the signal still sees it.
     */
    boolean regeoFinished;
    /**
     * Set true by onLocationReceived while holding locationLock, and never reset here.
     */
    boolean locationFinished;
    /**
     * Set true by onLocationUpdated while holding regeoLock, which it shares with regeoFinished.
     */
    boolean locationUpdated;

    /**
     * Guards regeoFinished and locationUpdated; onAddressResolved and onLocationUpdated both call
     * notifyAll on it, so every thread waiting on it wakes.
     */
    Object regeoLock = new Object();
    /**
     * Guards locationFinished; onLocationReceived wakes only one waiter, with notify.
     */
    Object locationLock = new Object();
    private View locationContainer;
    /**
     * Built together with the fragment, so it handles messages on the looper of the thread that
     * created the fragment; PicFileCollector posts its file list here.
     */
    private ResultHandler resultHandler = new ResultHandler();
    private BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_comment;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the host stops calling back into this
        // fragment once it is destroyed.
        publisher.registerLocationListener(this);
        IntentFilter intentFilter = new IntentFilter(
                AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        // A local broadcast receiver only hears intents sent inside this app's process; it is
        // removed again in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                loginReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        publisher.unregisterLocationListener(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        commentEdit = (EditText) view.findViewById(R.id.edit_comment);
        locationText = (TextView) view.findViewById(R.id.txt_comment_location);
        locationProgress = (ProgressBar) view.findViewById(R.id.loc_progress);
        locationContainer = view.findViewById(R.id.comment_location);
        picGrid = (GridView) view.findViewById(R.id.gridlayout_pics);

        tripText = (TextView) view.findViewById(R.id.txt_publish_trip);
        tripAddImage = (ImageView) view.findViewById(R.id.img_add_or_del_trip);
        tripChangedImage =
                (ImageView) view.findViewById(R.id.img_changed_trip);
        tripProgress = (ProgressBar) view.findViewById(R.id.trip_progress);

        activityDelImage = (ImageView) view
                .findViewById(R.id.img_publish_comment_del_activity);
        activityDivider = view
                .findViewById(R.id.divider_publish_comment);
        activityText = (TextView) view
                .findViewById(R.id.txt_publish_activity);
        activityContainer = view
                .findViewById(R.id.container_publish_comment_activity);
        maxInputText = (TextView) view.findViewById(R.id.txt_max_input);

        picAdapter = new PicUriAdapter();
        picAdapter.setListener(new CommentPhotoListener(this));
        picGrid.setAdapter(picAdapter);
    }

    @Override
    protected void initData(View self) {
        readPicLocationArgs();
        String title = getString(R.string.publish_comment_comment_title);
        toolBar.setTitle(title);
        toolBar.setLeftImageView(R.drawable.button_close);
        toolBar.setRightText(getString(R.string.publish_comment_complete));
        // The dialog is kept across repeated initData calls instead of being built again each
        // time.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity());
        }
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        if (publisher.getData() == null) {// 全新的评论
            picGrid.postDelayed(new PicsRefreshRunnable(this), 300);
            // Without a login there is no trip list to wait for, so the trip row is bound empty at
            // once.
            if (!AppContext.isLogin()) {
                applyTrip(null);
            } else {
                waitForTrip();
            }
            if (publisher.isFromDetails()) {// 景点or地点详情
                logLifecycle("is from details");
                initFromBasePoi();
            } else {
                activeRecord = publisher.getActivity();
                showActivity(activeRecord);
                if (publisher.getDataBuilder().getLocation() != null) { // a place picked before the step was made again
                    location = publisher.getDataBuilder().getLocation();
                    showPoiName();
                } else if (picLocation == null) {
                    requestLocation();
                } else {
                    location = picLocation;
                    requestScenicInfo();
                }
            }
        } else {// 编辑的评论
            bindPublishData(publisher.getData());
        }
    }

    void showActivity(Record.Active activeRecord2) {
        // Both the activity row and its divider are hidden when there is no record or its sn is
        // empty; a name alone is not enough to show it.
        if (activeRecord2 == null ||
                TextUtils.isEmpty(activeRecord2.activity_sn)) {
            activityDivider.setVisibility(View.GONE);
            activityContainer.setVisibility(View.GONE);
        } else {
            activityDivider.setVisibility(View.VISIBLE);
            activityContainer.setVisibility(View.VISIBLE);
            // The activity name is put into the template and then highlighted inside the resulting
            // sentence.
            String activity = String.format(
                    getString(R.string.publish_comment_activity),
                    activeRecord2.activity_name);
            activityText.setText(KeywordHighlightUtil.highlight(activity,
                    activeRecord2.activity_name, getResources().getColor(
                            R.color.color_text_3D6DB5)));
        }

    }

    private void bindPublishData(PublishData publishData) {
        // Pictures come from the builder first, then from the saved record, otherwise from an
        // empty list, so the grid is never given null.
        List<PicUri> pic = publisher.getDataBuilder().getImages() != null ? publisher.getDataBuilder().getImages()
                : publishData.getImgUris() != null ? publishData.getImgUris() : new ArrayList<PicUri>();
        // Images are put into the builder before the grid, so the builder holds the pictures the
        // edit starts from, or those it was left with when the screen is made again.
        publisher.getDataBuilder().buildImages(pic);
        picAdapter.setPics(pic);
        picAdapter.notifyDataSetChanged();
        // The saved record's address is shown first and may be replaced by a place picked before
        // the screen was rebuilt.
        location = publishData.mLocation;

        locationProgress.setVisibility(View.GONE);
        locationText.setVisibility(View.VISIBLE);
        locationText.setText(location.addr);
        if (publisher.getDataBuilder().getLocation() != null) { // a place picked before the step was made again
            location = publisher.getDataBuilder().getLocation();
            // Marking the location changed makes fillLocation send this pick instead of null.
            locationChanged = true;
            showPoiName();
        }

        commentEdit.setText(publishData.mContents);
        // Characters left out of 500: for example, saved contents of 120 characters show "380".
        maxInputText.setText(String.valueOf(500 -
                publishData.mContents.length()));
        if (publisher.getActivity() != null) {
            activeRecord = publisher.getActivity();
            showActivity(activeRecord);
        }
        tripProgress.setVisibility(View.GONE);
        // Trip order: the publisher's current trip, then none when the saved record has no trip
        // id, otherwise a trip rebuilt from the saved id and name.
        if (publisher.getTrip() != null) { // a trip picked before the step was made again
            applyTrip(publisher.getTrip());
        } else if (TextUtils.isEmpty(publishData.mTripId)) {
            applyTrip(null);
        } else {
            Trip trip = new Trip();
            trip.trip_id = publishData.mTripId;
            trip.trip_name = publishData.mTripName;
            applyTrip(trip);
        }
    }

    /**
     * 从景点或poi详情进来
     */
    private void initFromBasePoi() {
        // The comment is bound to the scenic spot or POI the user came from, by id, and its
        // coordinates become the location.
        BasePoi source = publisher.getBasePoi();
        String locationStr = "";
        location = new CngLocation();
        if (source instanceof Scenic) {
            Scenic scenic = (Scenic) source;
            publisher.getDataBuilder().buildScenicId(scenic.scenic_id);
            String name;
            // A missing name falls back to the address for display. A source that is neither
            // Scenic nor Poi leaves an empty address and default coordinates.
            if (scenic.scenic_name == null) {
                name = scenic.scenic_addr;
            } else {
                name = scenic.scenic_name;
            }
            locationStr = name;
            location.latitude = scenic.scenic_lat;
            location.longitude = scenic.scenic_lng;
        } else if (source instanceof Poi) {
            Poi poi = (Poi) source;
            publisher.getDataBuilder().buildPoiId(poi.poi_id);
            String name;
            location.latitude = poi.poi_lat;
            location.longitude = poi.poi_lng;

            if (poi.poi_name == null) {
                name = poi.poi_addr;
            } else {
                name = poi.poi_name;
            }
            locationStr = name;
        }
        location.addr = locationStr;
        locationText.setVisibility(View.VISIBLE);
        locationProgress.setVisibility(View.GONE);
        locationText.setText(locationStr);
        // The location row is disabled, so a comment made from details cannot move to another
        // place.
        locationContainer.setEnabled(false);
    }

    private void requestLocation() {
        logLifecycle("getCurLocationMaybewait()!");
        // When the host already has a location it is used at once; otherwise DraftWaitThread is
        // started instead.
        if (publisher.getLocation() != null) {
            onLocationReady();
        } else {
            DraftWaitThread t = new DraftWaitThread(this);
            t.start();
        }
    }

    final void onLocationReady() {
        logLifecycle("locationFinish!" + this.location);
        // Acts only while the location text is still empty, so an address already shown from a
        // regeo or a pick is not overwritten by the device location.
        if (TextUtils.isEmpty(locationText.getText().toString())) {
            location = publisher.getLocation();
            if (this.location != null) {
                requestScenicInfo();
            } else {
                String locationFail = getString(
                        R.string.publish_comment_loc_failed);
                locationText.setVisibility(View.VISIBLE);
                locationProgress.setVisibility(View.GONE);
                locationText.setText(locationFail);
            }
        }
    }

    private void readPicLocationArgs() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            logLifecycle("getPicLocation:there is no location to regeo!");
            return;
        }
        CngLocation location = bundle.getParcelable("pic_list");
        // A coordinate below 0.1 counts as absent; this includes the 0.0 of an unset point. For
        // example, lat 0.0 and lng 116.4 is ignored.
        if (location == null || location.latitude < 0.1 || location.longitude < 0.1) {
            logLifecycle("getPicLocation:there is no location to regeo!");
        } else {
            picLocation = location;
        }
    }

    private void requestScenicInfo() {
        logLifecycle("requestCurScenicInfo:" + location.latitude + "," +
                location.longitude);
        // The fragment's simple name is passed along as the request tag, and ScenicFetchTask
        // receives the nearby spots.
        PublishApi.getScenicSpots(location.latitude, location.longitude,
                PublishCommentFragment.class.getSimpleName(),
                new ScenicFetchTask(this));
    }

    @Override
    protected void setListener(View view) {
        toolBar.setLeftListener(new CommentCancelListener(this));
        toolBar.setRightListener(new CommentNextListener(this));
        locationContainer.setOnClickListener(new CommentLocationListener(this));
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        tripAddImage.setOnClickListener(new CommentLoginClickListener(this));
        tripChangedImage.setOnClickListener(
                new CommentTripClickListener(this));
        activityDelImage
                .setOnClickListener(new CommentClearClickListener(this));
    }

    public void setTrip(Trip trip) {
        applyTrip(trip);
    }

    @Override
    protected void releaseViews() {
    }

    final void publish() {
        // Every field is written into the builder before either branch runs, because both the edit
        // upload and publishNew read their payload from the builder.
        fillLocation(location);
        fillReserved();
        fillContents();
        fillTripId();
        fillDelImgIds();
        fillActivitySn();
        // 编辑的逻辑
        if (publisher.getData() != null) {
            // For an edit the dialog stays up while PicFileCollector transcodes the photos;
            // uploadEditedPics dismisses it when there is nothing to send.
            loadingDialog.show();
            CommentThread thread =
                    new CommentThread(this, new PicFileCollector());
            thread.start();
        } else {
            publishNew();
        }
    }

    private void fillActivitySn() {
        // Edit: an existing activity sends null (no change); with none, activityCleared chooses
        // between "" (remove it) and null. New: the sn is set only when there is an activity.
        if (publisher.getData() != null) {
            if (activeRecord != null) {
                publisher.getDataBuilder().buildActivitySn(null);
            } else {
                publisher.getDataBuilder().buildActivitySn(
                        activityCleared ? "" : null);
            }
        } else {
            if (activeRecord != null) {
                publisher.getDataBuilder().buildActivitySn(
                        activeRecord.activity_sn);
            }
        }
    }

    /**
     * 计算删除的图片ID
     */
    private void fillDelImgIds() {
        if (publisher.getData() == null) {
            return;
        }
        // An old picture is deleted when its id is missing from the grid, or when it is still
        // there but now points to a local file, because that means it was replaced. For example,
        // old a,b,c with a remote, b local and c gone gives "b,c".
        List<PicUri> pics = picAdapter.getPics();
        List<RecordPic> old = publisher.getData().mImags;
        StringBuilder builder = new StringBuilder();
        for (RecordPic p : old) {
            boolean exist = false;
            for (PicUri p2 : pics) {
                if (TextUtils.equals(p.pic_id, p2.picId)) {
                    exist = true;
                    if (p2.isFileUri()) {
                        builder.append(p.pic_id).append(",");
                    }
                    break;
                }
            }
            if (!exist)
                builder.append(p.pic_id).append(",");
        }
        // The trailing comma is removed; when nothing was deleted the builder field is not touched
        // at all.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            publisher.getDataBuilder().buildDelImgIds(builder.toString());
        }
    }

    private void fillReserved() {
    }

    /**
     * 编辑时: tripId未改变则为null(不更新), 清除trip则为空字符串, 否则为新的tripId
     */
    private void fillTripId() {
        // Examples for an edit with old id t1: trip text empty gives ""; trip t2 shown gives "t2";
        // t1 shown gives null. Old id empty and t3 shown gives "t3". A new comment sets the id
        // only when a trip is shown.
        boolean hasTrip = hasTripName();
        if (publisher.getData() != null) {
            String oldTripId = publisher.getData().mTripId;
            if (TextUtils.isEmpty(oldTripId) && !hasTrip) {
                publisher.getDataBuilder().buildTripId(null);

            } else if ((trip == null || !hasTrip) ||
                    !TextUtils.equals(oldTripId, trip.trip_id)) {// 置空or有新tripid
                publisher.getDataBuilder().buildTripId(
                        hasTrip && trip != null ? trip.trip_id : "");
            } else {
                publisher.getDataBuilder().buildTripId(null);
            }
        } else {
            if (trip == null || !hasTrip) {
                return;
            } else {
                publisher.getDataBuilder().buildTripId(trip.trip_id);
            }
        }
    }

    final boolean hasTripName() {
        // What counts is the text shown in the trip row, not whether the trip field is set, so a
        // trip whose row was cleared counts as none.
        return !TextUtils.isEmpty(tripText.getText().toString().trim());
    }

    /**
     * 发布新评论
     */
    private void publishNew() {
        PublishBean publishBean = new PublishBean();
        List<PicUri> pics = picAdapter.getPics();
        List<PublishBean.PublishImage> editImageList = new ArrayList<>();
        int length = pics.size();
        for (int i = 0; i < length; i++) {
            // Only local file pictures are queued for upload; remote ones already belong to a
            // record.
            if (pics.get(i).isFileUri()) {
                PublishBean.PublishImage publishImage =
                        new PublishBean.PublishImage();
                publishImage.imagePath = pics.get(i).picPath;
                editImageList.add(publishImage);
            }
        }
        publishBean.imgs = editImageList;
        publishBean.uid = SharedPreferencesUtil.getInstance().getUid();
        try {
            // The builder's JSON is URL-encoded as UTF-8. If encoding failed, postData would keep
            // its default value and the upload would still be queued.
            publishBean.postData =
                    URLEncoder.encode(publisher.getDataBuilder().toJson(),
                            "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each publish gets a fresh queue id from UploadQueue before it is handed to uploadPic
        // with the application context.
        publishBean.id = UploadQueue.getInstance().generateId();
        PublishApi.uploadPic(AppContext.getIns(), publishBean);
        // A record at a scenic spot offers to review that spot: the spot id sent with it.
        String sentScenicId = publisher.getDataBuilder().mScenicId;
        if (!TextUtils.isEmpty(sentScenicId)) {
            PublishFinishDialog.show(getActivity(), sentScenicId, location.addr);
        }
        finishHost();
    }

    private void uploadEditedPics(List<File> files) {
        HashMap<String, File> pics = new HashMap<String, File>();
        for (int i = 0; i < files.size(); i++) {
            // Files are keyed image1, image2 and so on, in grid order.
            pics.put("image" + (i + 1), files.get(i));
        }
        // 编辑照片
        if (publisher.getData() != null) {
            JSONObject object = publisher.getDataBuilder().toJsonNoNull();
            // toJsonNoNull leaves out the null (unchanged) fields, so an empty object with no new
            // photos means the edit changed nothing.
            if (object.length() == 0 && pics.size() == 0) {
                ToastUtil.showWarning(R.string.publish_not_modify);
                loadingDialog.dismiss();
            } else {
                PublishApi.uploadEditedPic(
                        SharedPreferencesUtil.getInstance().getUid(),
                        publisher.getData().recordId, object.toString(),
                        pics, TAG + "publish_edit_pic",
                        new CommentCallback(this));
            }
        }
    }

    final boolean isEditable() {
        return true;
    }

    /**
     * 编辑时若没有修改地图,则location置空
     */
    private void fillLocation(CngLocation loc) {
        // In an edit the location is left unchanged (null) unless the user moved it; a new comment
        // always sends its location.
        if (publisher.getData() != null && !locationChanged) {
            publisher.getDataBuilder().buildLocation(null);
        } else {
            publisher.getDataBuilder().buildLocation(loc);
        }
    }

    private void fillContents() {
        // The text is normalized before comparing, so an edit whose normalized text equals the
        // saved contents sends null.
        String content = StringUtils.normalize(commentEdit.getText()
                .toString());
        PublishData data = publisher.getData();
        if (data != null && content.equals(data.mContents)) {
            publisher.getDataBuilder().buildContents(null);
        } else {
            publisher.getDataBuilder().buildContents(content);
        }
    }

    /**
     * 从编辑地点进入时调用此方法显示poi名
     */
    public void showPoiName() {
        // Reads the builder's location, not the location field, and does nothing unless that place
        // carries a POI name.
        CngLocation loc = publisher.getDataBuilder().getLocation();
        if (loc == null || TextUtils.isEmpty(loc.poiName)) {
            return;
        } else {
            if (locationText.getVisibility() != View.VISIBLE) {
                locationText.setVisibility(View.VISIBLE);
                locationProgress.setVisibility(View.GONE);

            }
            locationText.setText(loc.poiName);
        }
    }

    /**
     * 反编码经纬度获取地址
     */
    final void requestRegeo() {
        // Nothing is started once the host activity is finishing, since the geocoder callback
        // would have no screen to update.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        logLifecycle("requestRegeoCodeQuery()");
        // Without photo coordinates the address falls back to the device's, through waitForRegeo.
        if (picLocation == null) {
            waitForRegeo();
        } else {
            locationText.setVisibility(View.GONE);
            locationProgress.setVisibility(View.VISIBLE);
            // The text is cleared on purpose: onRegeoResult and waitForRegeoFinish only fill the
            // row while it is empty.
            locationText.setText("");
            // Asks AMap for the address within a 100 metre radius of the photo point, with the
            // coordinates given in AMap's own system; the answer arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
                    picLocation.latitude, picLocation.longitude), 100, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    public void setPhoto(Photo photo) {
        if (picAdapter == null) {
            return;
        }
        // Only coordinates above 0.1 start a lookup, as for the first step's photos. The grid is
        // refreshed in every case once the adapter exists.
        if (photo != null && photo.lat > 0.1 && photo.lng > 0.1) {
            picLocation = new CngLocation(photo.lat, photo.lng, "");
            requestRegeo();
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (isActivityGone())
            return;
        // Only code 0 with a formatted address counts as success. Codes 27 and 32 and all other
        // codes are logged, and each of them falls through to onRegeoResult(null).
        switch (rCode) {
            case 0:
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String addr = result.getRegeocodeAddress().getFormatAddress();
                    logLifecycle("onRegeocodeSearched success!" + addr);
                    picLocation.addr = addr;
                    picLocation.city = result.getRegeocodeAddress().getCity();
                    picLocation.cityCode = result.getRegeocodeAddress()
                            .getCityCode();
                    picLocation.district = result.getRegeocodeAddress().getDistrict();
                    picLocation.province = result.getRegeocodeAddress()
                            .getProvince();
                    List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // The first non-null POI in the result is kept on the location as its
                        // nearby place.
                        for (PoiItem item : poiItems) {
                            if (item != null) {
                                picLocation.poiItem = item;
                                break;
                            }
                        }
                    }
                    onRegeoResult(picLocation);

                    // Returning here skips the failure call after the switch, so a successful
                    // lookup reports only once.
                    return;
                } else {
                    logLifecycle("onRegeocode:no result");
                }
                break;
            case 27:
                logLifecycle("onRegeocode:error network");
                break;
            case 32:
                logLifecycle("onRegeocode:error key");
                break;
            default:
                logLifecycle("onRegeocode:error other");
        }
        onRegeoResult(null);
    }

    private void onRegeoResult(CngLocation loc) {

        logLifecycle("picRegeoFinish!" + loc);
        // The row is filled only if nothing else has filled it yet.
        if (TextUtils.isEmpty(locationText.getText())) {
            // Set even when the lookup failed, so an edit then sends whatever location ends up
            // shown.
            locationChanged = true;
            if (loc != null) {
                locationText.setVisibility(View.VISIBLE);
                locationProgress.setVisibility(View.GONE);
                locationText.setText(loc.addr);
                location = loc;
            } else {
                // On failure the device address is tried instead.
                waitForRegeo();
            }

        }
    }

    final void waitForRegeoFinish() {
        logLifecycle("waitforRegeoFinish!");
        // If the row is still empty, it shows the current location's address when there is one,
        // otherwise the failure text.
        if (TextUtils.isEmpty(locationText.getText())) {
            String locationFail;
            if (location != null && !TextUtils.isEmpty(location.addr)) {
                locationFail = location.addr;
            } else {
                locationFail = getString(
                        R.string.publish_comment_loc_failed);
            }
            locationText.setVisibility(View.VISIBLE);
            locationProgress.setVisibility(View.GONE);
            locationText.setText(locationFail);
        }
    }

    private void waitForRegeo() {
        logLifecycle("waitforRegeo!");
        CngLocation cngLocation = publisher.getLocation();
        // A device location that already has an address finishes at once; otherwise
        // CommentWaitThread is started.
        if (cngLocation != null && !TextUtils.isEmpty(cngLocation.addr)) {
            waitForRegeoFinish();
        } else {
            Thread thread = new CommentWaitThread(this);
            thread.start();
        }
    }

    final void waitForTrip() {
        // A trip result that has already arrived is bound at once; otherwise
        // CommentLoginWaitThread is started to wait for it.
        if (publisher.getTripResult() != null) {
            logLifecycle("tripfinished!");
            loadTripResult();
        } else {
            logLifecycle("waitforTrip!");
            Thread thread = new CommentLoginWaitThread(this);
            thread.start();
        }
    }

    final void loadTripResult() {
        if (isActivityGone())
            return;
        TripResult result = publisher.getTripResult();
        // A missing result, a non-zero code or an empty list all leave the trip row empty.
        if (result == null) {
            applyTrip(null);
        } else if (result.code == 0) {
            if (result.tripList.hasData()) {
                Trip trip;
                // Coming from a trip screen, that named trip wins over the saved choice.
                if (publisher.isFromTrip() && publisher.getTrip() != null &&
                        !TextUtils.isEmpty(publisher.getTrip().trip_name)) {
                    trip = publisher.getTrip();
                } else {
                    trip = pickTrip(result.tripList);
                }
                // The chosen id is saved so pickTrip picks the same trip next time.
                SharedPreferencesUtil.getInstance().setTripId(trip.trip_id);
                applyTrip(trip);
            } else if (!isActivityGone()) {

                applyTrip(null);
            }
        } else {
            applyTrip(null);
        }
    }

    private Trip pickTrip(TripList tripList) {
        // The trip with the last saved id wins, otherwise the first in the list. For example,
        // saved t2 in [t1,t2] gives t2, and saved t9 gives t1; the result is null only when the
        // list is empty.
        Trip res = null;
        if (tripList != null && tripList.hasData()) {
            String lastTripId = SharedPreferencesUtil.getInstance()
                    .getTripId();
            for (Trip trip : tripList.list) {
                if (TextUtils.equals(trip.trip_id, lastTripId)) {
                    res = trip;
                    break;
                }
            }
        }
        if (res == null && tripList != null && tripList.hasData()) {
            res = tripList.list.get(0);
        }

        return res;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

    }

    @Override
    public void onLocationReceived() {
        logLifecycle("onLocationFinish!");
        // The flag is set before notify and under the same lock, so a waiter that re-checks the
        // flag after waking cannot miss it.
        synchronized (locationLock) {
            locationFinished = true;
            locationLock.notify();
        }
    }

    @Override
    public void onAddressResolved() {
        logLifecycle("onRegeoFinish");
        synchronized (regeoLock) {
            regeoFinished = true;
            regeoLock.notifyAll();
        }

    }

    @Override
    public void onLocationUpdated() {
        logLifecycle("onLocationFinish!");
        // This signals on regeoLock, not locationLock: the trip list's waiter shares it with the
        // address's, so both wake and each waits on until its own flag is set.
        synchronized (regeoLock) {
            locationUpdated = true;
            regeoLock.notifyAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the place picker. Its location is also built into the builder at once,
        // so initData or bindPublishData can restore it if the screen is rebuilt.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK
                && data != null) {
            CngLocation loc = data.getParcelableExtra("location");
            if (loc != null) {
                this.location = loc;
                locationChanged = true;
                fillLocation(loc);
                showPoiName();
            }
            // Any confirmed pick, even one with no location, detaches the comment from a scenic
            // spot by sending an empty scenic id; a place added in the picker brings its poi id.
            publisher.getDataBuilder().buildPoiId(data.getStringExtra("poi_id"));
            logLifecycle("onActivityResult:" + loc);
        }
    }

    private void applyTrip(Trip trip) {
        if (isActivityGone()) {
            return;
        }
        // Binding is handed to runOnUi, so callers that are not on the UI thread can use it;
        // nothing is bound once the activity is gone.
        runOnUi(new TripBindRunnable(this, trip));
    }

    final void showTripLoading() {
        // The trip row shows only the progress bar, with all three trip views hidden.
        tripProgress.setVisibility(View.VISIBLE);
        tripText.setVisibility(View.GONE);
        tripChangedImage.setVisibility(View.GONE);
        tripAddImage.setVisibility(View.GONE);
    }

    class PicFileCollector implements Runnable {
        @Override
        public void run() {
            // Only local file pictures are transcoded, into the edit directory; any that fail to
            // transcode (null) are left out of the list.
            List<PicUri> pics = picAdapter.getPics();
            List<File> files = new ArrayList<File>();
            if (pics != null && !pics.isEmpty()) {
                for (PicUri uri : pics) {
                    if (uri != null && uri.isFileUri()) {
                        File dest = PhotoFileHelper.transcodeImage(
                                uri.picUri, PhotoFileHelper.getEditDir(), 80);
                        if (dest != null) {
                            files.add(dest);
                        }
                    }
                }
            }
            // 1: 图片处理完成
            resultHandler.obtainMessage(1, files)
                    .sendToTarget();
        }
    }

    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isActivityGone())
                        return; // the step has gone (a turn made it again) since the post
                    // The message carries the List<File> built by PicFileCollector, so this
                    // unchecked cast matches what is sent as message 1.
                    List<File> files = (List<File>) msg.obj;
                    uploadEditedPics(files);
                    break;
            }
        }
    }
}
