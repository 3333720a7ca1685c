/*
 * Binds one trip row: cover image, best badge, name, status, date range, four counters, avatar,
 * author and member count. The constructor finds the views, then attaches click handlers: the
 * whole row opens the trip's records, and the more button pops up a TripActionView. That view's
 * choices go to TripActionHandler, which reads this holder's trip, context, operator and listener.
 * bind must run before any click, since the handlers act on the trip it stores.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.TripActionView;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SimpleDraweeView coverView;

    private TextView statusView;

    private TextView timeView;

    private TextView nameView;

    private TextView viewCountView;

    private TextView shareCountView;

    private TextView favCountView;

    private TextView likeCountView;

    private AvatarView avatarView;

    private TextView authorView;

    private TextView memberNumView;

    private TripActionView actionView;

    private ImageView moreButton;

    private ImageView bestView;

    /**
     * Kept for resources, formatting and dialogs. RecordClickListener casts it to Activity.
     */
    Context context;

    /**
     * Set by bind and read by the click handlers, so it always refers to the trip last bound to
     * this recycled row.
     */
    Trip trip;


    /**
     * Optional; the more action is ignored while it is null.
     */
    OnMoreClickListener listener;

    /**
     * Receives the settings and report actions; TripListAdapter sets it before each bind.
     */
    TripItemView operator;

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public void setOperator(TripItemView operator) {
        this.operator = operator;
    }

    /**
     * The views must be found before the listeners are bound, because bindListeners uses
     * moreButton and actionView.
     */
    public TripViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        initViews(itemView);

        setupDefaults();

        bindListeners(itemView);
    }

    private void bindListeners(final View itemView) {
        itemView.setOnClickListener(new RecordClickListener(this));
        moreButton.setOnClickListener(this);
        actionView.setOnTripActionListener(new TripActionHandler(this));
    }

    private void setupDefaults() {

    }

    private void initViews(View itemView) {
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);

        statusView = (TextView) itemView.findViewById(R.id.textview_trip_state);

        timeView = (TextView) itemView.findViewById(R.id.textView_time);

        nameView = (TextView) itemView.findViewById(R.id.textView_name);

        viewCountView = (TextView) itemView.findViewById(R.id.textview_serch);

        favCountView = (TextView) itemView.findViewById(R.id.textview_fav);

        shareCountView = (TextView) itemView.findViewById(R.id.textview_share);

        likeCountView = (TextView) itemView.findViewById(R.id.textview_zan);

        authorView = (TextView) itemView.findViewById(R.id.textView_author);

        memberNumView = (TextView) itemView.findViewById(R.id.textView_num);

        coverView = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_bk);
        coverView.setHierarchy(ImageLoader.createRecordHierarchy());

        // The action view is built in code rather than taken from the row layout, one per holder.
        actionView = new TripActionView( context );

        moreButton = (ImageView) itemView.findViewById(R.id.imageview_more);

        bestView = (ImageView) itemView.findViewById(R.id.imageview_optimal);

    }

    /**
     * Binds the trip in a fixed sequence and remembers it for the click handlers; showMore
     * controls both the row's more button and the action view's more entry.
     */
    public void bind(Trip trip,boolean showMore) {

        this.trip = trip;

        bindCover(trip);

        bindStatusAndTime(trip);

        bindCounts(trip);

        bindAvatarAndAuthor(trip);

        updateMoreVisibility(showMore);
    }

    private void updateMoreVisibility(boolean showMore) {
        if( showMore ){
            moreButton.setVisibility(View.VISIBLE);
        }else{
            moreButton.setVisibility(View.GONE);
        }
        actionView.setMoreVisible(showMore);
    }

    private void bindAvatarAndAuthor(Trip trip) {
        // The gender number is turned into a string by concatenation before it is passed to the
        // avatar view.
        avatarView.setAvatar(trip.avatar, "" + trip.gender);

        if( !TextUtils.isEmpty( trip.create_uname ) ){
            // Long names are shortened by StringUtils.ellipsize with a limit of 24; an empty or
            // null name hides the author field.
            authorView.setText( StringUtils.ellipsize(trip.create_uname, 24) );
            authorView.setVisibility( View.VISIBLE );
        }else{
            authorView.setVisibility( View.GONE );
        }

        // A count of zero or less hides the member label instead of showing zero.
        if( trip.member_num > 0 ){
            memberNumView.setText( String.format( context.getString( R.string.str_trip_list_num ), trip.member_num ) );
            memberNumView.setVisibility( View.VISIBLE );
        }else{
            memberNumView.setVisibility( View.GONE );
        }
    }

    private void bindCounts(Trip trip) {
        // The counters go through StringUtils.formatCount, and the concatenation with an empty
        // string turns the result into text.
        viewCountView.setText("" + StringUtils.formatCount(trip.view_cnt));
        likeCountView.setText("" + StringUtils.formatCount(trip.like_cnt));
        shareCountView.setText("" + StringUtils.formatCount(trip.share_cnt));
        favCountView.setText("" + StringUtils.formatCount(trip.favorite_cnt));
    }

    private void bindStatusAndTime(Trip trip) {
        // Only 0 and 1 change the badge; any other value leaves it as this recycled row last had
        // it.
        switch (trip.is_best) {
            case 0:
                bestView.setVisibility(View.GONE);
                break;
            case 1:
                bestView.setVisibility(View.VISIBLE);
                break;
        }

        nameView.setText(trip.trip_name);
        // Selecting the name lets a marquee set in the row layout scroll it.
        nameView.setSelected(true);

        // Four fixed labels cover status 0 to 3; other values keep the previous text.
        switch (trip.status) {
            case 0:
                statusView.setText("待出发");
                break;
            case 1:
                statusView.setText("进行中");
                break;
            case 2:
                statusView.setText("已结束");
                break;
            case 3:
                statusView.setText("已解散");
                break;
        }

        // Both times must be positive. Otherwise the date is hidden with INVISIBLE, which keeps
        // the row's height steady.
        if (trip.start_time > 0 && trip.end_time > 0) {
            timeView.setText(TimeUtil.formatDateWithDays(trip.start_time, trip.end_time));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindCover(Trip trip) {
        if (!TextUtils.isEmpty(trip.cover)) {
            int scal_width = AppContext.scal_width;
            // The requested image is the app's scaled width by 196dp in pixels; for example, at
            // density 2.0 the height is 392px.
            int coverHeight = (int) DisplayUtil.dpToPx(context, 196.0F);
            String url = AppContext.getRequestImageUrl(trip.cover,scal_width,coverHeight);
            ImageLoader.loadImageNoResize(coverView,Uri.parse(url));
        }else{
            ImageLoader.loadImageNoResize(coverView, Uri.parse("res://x/2130837917"));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the more button is routed here; the row click has its own listener.
        switch (v.getId()) {
            case R.id.imageview_more:
                actionView.show( trip );
                break;
        }
    }

    public interface OnMoreClickListener {
        public void onMoreClick(Trip trip);
    }

}
