/*
 * Custom layout that renders one trip as a card. The constructor inflates item_search_trip into
 * this view, caches its child views and sets a click listener. setData then fills the cover image,
 * status and date range, name, counters and author details from a Trip, and keeps the last trip
 * passed to it in the trip field. The initData step does nothing.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchTripView extends RelativeLayout {

    Context context;
    Trip trip;

    private SimpleDraweeView avatarImage;
    private SimpleDraweeView bkImage;
    private RelativeLayout avatarLayout;
    private TextView authorText;
    private TextView stateText;
    private TextView timeText;
    private TextView nameText;
    private TextView memberNumText;
    private TextView searchText;
    private TextView zanText;
    private TextView favText;
    private TextView shareText;
    private ImageView genderImage;

    /**
     * Used when inflated from XML; it delegates with a default style of 0.
     */
    public SearchTripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        initData();
        initListeners();
    }

    private void initListeners() {
        setOnClickListener(new JoinTripClickListener2(this));
    }

    private void initData() {

    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, so the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_trip, this);
        this.timeText = ((TextView) view.findViewById(R.id.textView_time));
        this.nameText = ((TextView) view.findViewById(R.id.textView_name));
        this.stateText = ((TextView) view.findViewById(R.id.textview_trip_state));
        this.bkImage = ((SimpleDraweeView) view.findViewById(R.id.draweeview_bk));
        this.searchText = ((TextView) view.findViewById(R.id.textview_serch));
        this.zanText = ((TextView) view.findViewById(R.id.textview_zan));
        this.favText = ((TextView) view.findViewById(R.id.textview_fav));
        this.shareText = ((TextView) view.findViewById(R.id.textview_share));
        this.authorText = ((TextView) view.findViewById(R.id.textView_author));
        this.memberNumText = ((TextView) view.findViewById(R.id.textView_num));
        this.avatarLayout = ((RelativeLayout) view.findViewById(R.id.layout_avatar));
        this.avatarImage = ((SimpleDraweeView) view.findViewById(R.id.imageView_avatar));
        this.genderImage = ((ImageView) view.findViewById(R.id.imageView_gender));

        // The more button from the item layout is always hidden in this card.
        view.findViewById(R.id.imageview_more).setVisibility(GONE);
    }

    /**
     * Expects a non-null trip: every helper below reads its fields without checks.
     */
    public void setData(Trip trip) {
        this.trip = trip;

        setTripState(trip);

        setImagesData(trip);

        nameText.setText(trip.trip_name);

        setTripOperNum(trip);

        // 用户信息
        setUserInfo(trip);
    }

    // 设置游记数据
    private void setTripOperNum(Trip trip) {
        // Each counter shows its number, or a fixed label when it is zero; e.g. view_cnt 0 shows
        // "浏览" and view_cnt 12 shows "12".
        String txSearch = trip.view_cnt == 0 ? "浏览" : trip.view_cnt + "";
        searchText.setText(txSearch);
        String txZan = trip.like_cnt == 0 ? "赞" : trip.like_cnt + "";
        zanText.setText(txZan);
        String txShare = trip.share_cnt == 0 ? "分享" : trip.share_cnt + "";
        shareText.setText(txShare);
        String txFav = trip.favorite_cnt == 0 ? "收藏" : trip.favorite_cnt + "";
        favText.setText(txFav);
    }

    // 设置作者信息
    private void setUserInfo(Trip trip) {

        // The avatar is requested square, sized to 45dp converted to pixels, and loaded without
        // resizing.
        int avatarLength = (int) DisplayUtil.dpToPx(context, 45.0F);
        String url = AppContext.getRequestImageUrl(trip.avatar, avatarLength, avatarLength);
        ImageLoader.loadImageNoResize(avatarImage, Uri.parse(url));

        if (!TextUtils.isEmpty(trip.create_uname)) {
            // The creator name is cut by StringUtils.truncate with a limit of 24 before
            // formatting; a null or empty name hides the line.
            authorText.setText(String.format(context.getString(R.string.str_trip_list_create), StringUtils.truncate(trip.create_uname, 24)));
            authorText.setVisibility(VISIBLE);
        } else {
            authorText.setVisibility(GONE);
        }

        // A member count of zero or less hides the member line instead of showing a count.
        if (trip.member_num > 0) {
            memberNumText.setText(String.format(context.getString(R.string.str_trip_list_num), trip.member_num));
            memberNumText.setVisibility(VISIBLE);
        } else {
            memberNumText.setVisibility(GONE);
        }

        // Gender "1" and "2" select the two icons; any other value, null included, makes the icon
        // INVISIBLE, which keeps its space in the layout.
        if (genderImage != null) {
            genderImage.setVisibility(VISIBLE);
            if ("1".equals(trip.gender)) {
                genderImage.setImageResource(R.drawable.icon_man);
            } else if ("2".equals(trip.gender)) {
                genderImage.setImageResource(R.drawable.icon_female);
            } else {
                genderImage.setVisibility(INVISIBLE);
            }
        }
    }

    private void setTripState(Trip trip) {
        // Status codes 0 to 3 each set a label; any other code leaves the text the view already
        // had.
        switch (trip.status) {
            case 0:
                stateText.setText("待出发");
                break;
            case 1:
                stateText.setText("进行中");
                break;
            case 2:
                stateText.setText("已结束");
                break;
            case 3:
                stateText.setText("已解散");
                break;
            default:
                break;
        }
        // 时间
        if (trip.start_time > 0 && trip.end_time > 0) {
            String sTime = TimeUtil.formatDateWithDays(trip.start_time, trip.end_time);
            timeText.setText(sTime);
            timeText.setVisibility(VISIBLE);
        } else {
            timeText.setVisibility(INVISIBLE);
        }
    }

    private void setImagesData(Trip trip) {
        // The cover URL asks for AppContext.scal_width by 140dp in pixels, and the image is loaded
        // without resizing.
        int width = AppContext.scal_width;
        int height = (int) DisplayUtil.dpToPx(context, 140.0F);
        String urlBk = AppContext.getRequestImageUrl(trip.cover, width, height);
        ImageLoader.loadImageNoResize(bkImage, Uri.parse(urlBk));
    }
}
