/*
 * Shows a trip's QR code card, built from the Trip passed under "trip": the cover image, QR code,
 * creator avatar and gender, trip name, status, dates and creator name. onCreate sets the layout,
 * initView finds the views, initData fills them from the extra, and setListener wires the toolbar.
 * initData and setListener both depend on the views found in initView. The left and right toolbar
 * buttons each get their own listener class.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class TripQrcodeActivity extends BaseActivity {

    Trip trip;
    private TextView statusText;
    private TextView timeText;
    private SimpleDraweeView qrcodeImage;
    private SimpleDraweeView topImage;
    private SimpleDraweeView headerAvatar;
    private ImageView genderImage;
    private TextView nameText;
    private TextView userNameText;
    private CngToolBar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_qrcode);
    }

    @Override
    protected void initView() {
        qrcodeImage = (SimpleDraweeView) findViewById(R.id.sd_trip_qrcode);
        topImage = (SimpleDraweeView) findViewById(R.id.top_image);
        headerAvatar = (SimpleDraweeView) findViewById(R.id.sd_trip_qrcode_header);
        genderImage = (ImageView) findViewById(R.id.sd_trip_qrcode_header_gender);
        statusText = (TextView) findViewById(R.id.txt_trip_qrcode_header_statue);
        nameText = (TextView) findViewById(R.id.txt_trip_qrcode_name);
        timeText = (TextView) findViewById(R.id.txt_trip_qrcode_time);
        userNameText = (TextView) findViewById(R.id.txt_trip_qrcode_user_name);
        toolBar = (CngToolBar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            trip = (Trip) intent.getSerializableExtra("trip");
            // The cover gets the default hierarchy from ImageLoader and is loaded directly with
            // setImageURI, while the QR code and avatar go through ImageLoader.loadImage.
            topImage.setHierarchy(ImageLoader.createDefaultHierarchy());
            topImage.setImageURI(Uri.parse(AppContext.getRequestImageUrl(trip.cover)));
            // The QR image is requested at half of AppContext.scal_width, for example 540 for a
            // width of 1080, and the avatar is requested at 100.
            ImageLoader.loadImage(qrcodeImage, Uri
                    .parse(AppContext.getRequestImageUrl(trip.qrcode,
                            AppContext.scal_width / 2)));
            ImageLoader.loadImage(headerAvatar, Uri
                    .parse(AppContext.getRequestImageUrl(trip.avatar,
                            100)));
            // Gender "1" shows icon_man and "2" shows icon_female. Any other value, null included,
            // hides the icon as INVISIBLE so it still keeps its space.
            if ("1".equals(trip.gender)) {
                genderImage.setImageResource(R.drawable.icon_man);
            } else if ("2".equals(trip.gender)) {
                genderImage.setImageResource(R.drawable.icon_female);
            } else {
                genderImage.setVisibility(View.INVISIBLE);
            }
            nameText.setText(trip.trip_name);
            showStatus(trip.status);
            showTripTime(trip);
            // The creator name is passed through StringUtils.ellipsize with a limit of 24.
            userNameText.setText(StringUtils.ellipsize(trip.create_uname, 24));

        }
    }

    private void showTripTime(Trip trip) {
        // Dates show only when both the start and end times are positive; otherwise timeText keeps
        // the visibility set in the layout.
        if (trip.start_time > 0 && trip.end_time > 0) {
            timeText.setText(TimeUtil
                    .formatDateWithDays(trip.start_time, trip.end_time));
            timeText.setVisibility(View.VISIBLE);
        }
    }

    private void showStatus(int status) {
        // Statuses 0 to 3 each get their own label, and any other value hides the status text with
        // GONE, freeing its space.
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
        default:
            statusText.setVisibility(View.GONE);
            break;
        }
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new QrcodeFinishClickListener(this));
        toolBar.setRightListener(new QrcodeShareClickListener(this));
    }

    public static void launcher(Context context, Trip trip) {
        context.startActivity(
                new Intent(context, TripQrcodeActivity.class).putExtra("trip",
                        trip));
    }
}
