/*
 * Middle section of a record card: description text, location line, trip and activity badges, and
 * the record's preview comments. bindRecord decides each part's visibility from the record and the
 * needTrip and needComment flags, and keeps the record for the click handler. A location tap opens
 * the most specific target available, in the same order hasLocation checks: a point of interest,
 * then a scenic spot, then raw coordinates. Trip and activity taps open TripRecordListActivity
 * with the trip and BrowserActivity with the activity URL.
 */
package com.drarinix.zhangtu.view.record;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.trip.TripRecordListActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.StringUtils;

/**
 * @Description 正文、标签、评论信息
 */
public class RecordContentInfoView extends LinearLayout implements View.OnClickListener {

    private TextView descText;
    private TextView locationText;
    private View locationLine;

    private ImageView joinTripIcon;
    private ImageView joinActiveIcon;
    private LinearLayout joinLayout;
    private LinearLayout commentContainer;

    private Record record;

    public RecordContentInfoView(Context context) {
        super(context);
        initView(context);
    }

    public RecordContentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_record_content_info, this);

        descText = (TextView) findViewById(R.id.textView_desc);
        locationText = (TextView) findViewById(R.id.textView_location);
        locationLine = findViewById(R.id.view_locationLine);
        commentContainer = (LinearLayout) findViewById(R.id.layout_commentContainer);

        joinLayout = (LinearLayout) findViewById(R.id.layout_join);
        joinTripIcon = (ImageView) findViewById(R.id.imageView_joinTrip);
        joinActiveIcon = (ImageView) findViewById(R.id.imageView_joinActive);

        // Listeners are attached once here; the handlers read the record set by the latest
        // bindRecord.
        locationText.setOnClickListener(this);
        findViewById(R.id.textView_journey).setOnClickListener(this);
        joinTripIcon.setOnClickListener(this);
        joinActiveIcon.setOnClickListener(this);
    }

    public void bindRecord(Record record, boolean needTrip, boolean needComment) {
        this.record = record;

        // needTrip and needComment let the caller hide those sections even when the record has
        // data; the activity badge has no such flag.
        boolean hasContent = !TextUtils.isEmpty(record.content);
        boolean hasTrip = needTrip && record.trip != null && !TextUtils.isEmpty(record.trip.trip_name);
        boolean hasActivity = record.activity != null && !TextUtils.isEmpty(record.activity.activity_url);
        boolean hasComment = needComment && record.comment != null && record.comment.size() > 0;
        boolean needLine = hasContent || hasTrip || hasActivity || hasComment;

        locationText.setText(record.address);
        // The location icon always shows at the start; the trailing arrow appears only when a tap
        // would lead somewhere, so a poi_id of "0" and an empty scenic_id with coordinates 31.2
        // and 121.5 still show it.
        locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_location_2,
                0, hasLocation() ? R.drawable.arrow_left : 0, 0);

        if (hasContent) {
            // The formatted text is written back into the record, so later reads see the formatted
            // form.
            record.content = StringUtils.format(record.content);
            descText.setVisibility(View.VISIBLE);
            descText.setText(record.content);
        } else {
            descText.setVisibility(View.GONE);
        }

        // 加入活动及行程点
        if (hasTrip || hasActivity) {
            // The join row shows when either badge applies, and each icon is then shown or removed
            // by its own flag.
            joinLayout.setVisibility(View.VISIBLE);
            if (hasTrip) {
                joinTripIcon.setVisibility(View.VISIBLE);
            } else {
                joinTripIcon.setVisibility(View.GONE);
            }

            if (hasActivity) {
                joinActiveIcon.setVisibility(View.VISIBLE);
            } else {
                joinActiveIcon.setVisibility(View.GONE);
            }
        } else {
            joinLayout.setVisibility(View.GONE);
        }

        // 评论
        if (hasComment) {
            commentContainer.setVisibility(View.VISIBLE);
            addComments(record);
        } else {
            commentContainer.setVisibility(View.GONE);
        }

        // The divider under the location shows only when some section follows it; a record with no
        // content, trip, activity or comment hides it.
        if (needLine) {
            locationLine.setVisibility(View.VISIBLE);
        } else {
            locationLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_location: {
                if (record != null) {
                    // A poi_id of "0" counts as absent, like an empty one, so the scenic and
                    // coordinate branches are tried next: poi_id "0" with scenic_id "12" opens the
                    // scenic detail.
                    if (!TextUtils.isEmpty(record.poi_id) && !TextUtils.equals("0", record.poi_id)) {
                        Poi poi = new Poi();
                        poi.poi_id = record.poi_id;
                        PoiDetailActivity.luanch(getContext(), poi);
                    } else if (!TextUtils.isEmpty(record.scenic_id) && !TextUtils.equals("0", record.scenic_id)) {
                        Scenic scenic = new Scenic();
                        scenic.scenic_id = record.scenic_id;
                        ScenicDetailActivity.luanch(getContext(), scenic);
                    } else if (!TextUtils.isEmpty(record.latitude) && !TextUtils.isEmpty(record.longitude)) {
                        LatLngName latLngName = new LatLngName();
                        latLngName.addr = record.address;
                        latLngName.lat = NumberParser.parseDouble(record.latitude);
                        latLngName.lng = NumberParser.parseDouble(record.longitude);
                        // Coordinates that parse to exactly 0 on either axis are treated as
                        // missing, and nothing opens.
                        if (latLngName.lat != 0 && latLngName.lng != 0) {
                            // The place's card, with its address and a way there.
                            PoiNavigationActivity.launcher(getContext(), latLngName, false);
                        }
                    }
                }
            }
            break;
            case R.id.textView_journey:
            // The journey text and the trip icon share one handler.
            case R.id.imageView_joinTrip: {
                if (record != null && record.trip != null) {
                    TripRecordListActivity.luanch(getContext(), record.trip);
                }
            }
            break;
            case R.id.imageView_joinActive: {
                if (record != null && record.activity != null && !TextUtils.isEmpty(record.activity.activity_url)) {
                    BrowserActivity.luanch(getContext(), record.activity.activity_url);
                }
            }
            break;
        }
    }

    /**
     * Uses the same order as the location tap: true for a non-empty, non-"0" poi_id or scenic_id,
     * otherwise true when both parsed coordinates are non-zero. Precondition: record is set.
     */
    private boolean hasLocation() {
        boolean hasLocation = false;
        if (!TextUtils.isEmpty(record.poi_id) && !TextUtils.equals("0", record.poi_id)) {
            hasLocation = true;
        } else if (!TextUtils.isEmpty(record.scenic_id) && !TextUtils.equals("0", record.scenic_id)) {
            hasLocation = true;
        } else {
            double latitude = NumberParser.parseDouble(record.latitude);
            double longitude = NumberParser.parseDouble(record.longitude);
            if (latitude != 0 && longitude != 0) {
                hasLocation = true;
            }
        }
        return hasLocation;
    }

    private void addComments(Record record) {
        // Clearing first stops a second bindRecord from appending a new set of comments below the
        // old ones.
        commentContainer.removeAllViews();
        for (UserComment comment : record.comment) {
            // One RecordCommentTextView per comment, in list order.
            RecordCommentTextView commentText = new RecordCommentTextView(getContext());
            commentText.setCommentText(comment);
            commentContainer.addView(commentText);
        }
    }
}
