/*
 * Detail screen for one trip, which arrives in the intent under the "trip" key as launcher puts
 * it. initView binds the views, and initData reads the trip and fills the cover, name, status,
 * creator avatar, gender icon, date range, introduction and creator name. setListener attaches
 * close and share listeners to the toolbar. bindTripTime reads the trip field as well as its
 * parameter, so the field must be set before that call.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripDescActivity extends BaseActivity {

    //region 界面控件绑定
    private SimpleDraweeView coverImage;
    private SimpleDraweeView avatarImage;
    private ImageView genderImage;
    private TextView statusText;
    private TextView nameText;
    private TextView userNameText;
    private CngToolBar toolbar;
    private View timeContainer;
    private TextView contentText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView totalDaysText;
    //endregion

    Trip trip;
    /**
     * Formats dates as year/month/day, using the device's default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_desc);
    }

    @Override
    protected void initView() {
        coverImage = (SimpleDraweeView) findViewById(R.id.top_image);
        avatarImage = (SimpleDraweeView) findViewById(R.id.sd_trip_desc_header);
        genderImage = (ImageView) findViewById(R.id.img_trip_desc_header_gender);
        statusText = (TextView) findViewById(R.id.txt_trip_desc_header_statue);
        nameText = (TextView) findViewById(R.id.txt_trip_desc_name);
        userNameText = (TextView) findViewById(R.id.txt_trip_desc_user_name);
        toolbar = (CngToolBar) findViewById(R.id.toolbar);
        timeContainer = findViewById(R.id.view_time_container);
        contentText = (TextView) findViewById(R.id.txt_trip_desc_content);
        startTimeText = (TextView) findViewById(R.id.txt_trip_desc_start_time);
        endTimeText = (TextView) findViewById(R.id.txt_trip_desc_end_time);
        totalDaysText = (TextView) findViewById(R.id.txt_trip_desc_total_day);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The "trip" extra is required: every line below reads trip fields without a null check.
        if (intent != null) {
            trip = (Trip) intent.getSerializableExtra("trip");
            // The cover uses the hierarchy from ImageLoader.createRecordHierarchy and a URL built
            // without a size, while the avatar URL below passes 100.
            GenericDraweeHierarchy h = ImageLoader.createRecordHierarchy();
            coverImage.setHierarchy(h);
            coverImage.setImageURI(Uri.parse(AppContext.getRequestImageUrl(trip.cover)));
            nameText.setText(trip.trip_name);
            bindStatus(trip.status);
            ImageLoader.loadImageNoResize(avatarImage, Uri.parse(AppContext.getRequestImageUrl(trip.avatar, 100)));
            if ("1".equals(trip.gender)) {
                genderImage.setImageResource(R.drawable.icon_man);
            } else if ("2".equals(trip.gender)) {
                genderImage.setImageResource(R.drawable.icon_female);
            } else {
                // An unknown gender hides the icon but keeps its space.
                genderImage.setVisibility(View.INVISIBLE);
            }
            bindTripTime(trip);
            contentText.setText(trip.introduction);
            userNameText.setText(StringUtils.truncate(trip.create_uname, 24));
        }
    }

    private void bindTripTime(Trip trip) {
        if (trip.start_time > 0 && trip.end_time > 0) {
            // The times are multiplied by 1000 to give Date milliseconds, so they are seconds; the
            // 1000L literal forces long arithmetic, e.g. 1500000000 * 1000 needs 64 bits.
            String startTime = dateFormat.format(new Date(trip.start_time * 1000L));
            String endTime = dateFormat.format(new Date(trip.end_time * 1000L));
            startTimeText.setText(startTime);
            endTimeText.setText(endTime);
            // The day count comes from TimeUtil.daysBetween on the raw second values of the trip
            // field; from initData the field and the parameter are the same object.
            int days = TimeUtil.daysBetween(this.trip.start_time, this.trip.end_time);

            totalDaysText.setText(String.format(getString(R.string.trip_desc_total_days), days));
        } else {
            // Without both times the whole time block is removed with GONE.
            timeContainer.setVisibility(View.GONE);
        }
    }

    private void bindStatus(int status) {
        switch (status) {
            case 0:
                statusText.setText("待出发");
                break;
            case 1:
                statusText.setText("进行中");
                break;
            case 2:
                statusText.setText("已结束");
                break;
            case 3:
                statusText.setText("已解散");
                break;
            // An unknown status hides the label entirely, while SearchTripView leaves the old text
            // in that case.
            default:
                statusText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setListener() {
        toolbar.setLeftListener(new TripDescCloseListener(this));
        toolbar.setRightListener(new TripDescShareListener(this));
    }

    /**
     * The trip is put under the "trip" key, which initData reads back with getSerializableExtra.
     */
    public static void launcher(Context context, Trip trip) {
        context.startActivity(new Intent(context, TripDescActivity.class).putExtra("trip", trip));
    }
}
