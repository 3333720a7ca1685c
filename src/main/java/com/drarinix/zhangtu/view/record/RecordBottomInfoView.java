/*
 * Bottom action bar for a Record, showing comment, like, share and favorite counts and handling a
 * tap on each. setData must run before taps do anything, since every handler checks the stored
 * record; liked and favorited state is read from the local database through DBUtils. A like tap
 * sends a toggle through LikeUtil and, for a logged-in user, re-reads the liked state and moves
 * the shown count by one. A favorite tap inserts a favorite into the local database and sends a
 * success notice; the favorite text is not refreshed there.
 */
package com.drarinix.zhangtu.view.record;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.ShareTextUtil;
import com.drarinix.zhangtu.utils.StringUtils;

/**
 * @Description 底部评论,喜欢,分享,收藏等
 */
public class RecordBottomInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Context from the constructor, used to open the login screen from a comment tap.
     */
    private Context context;

    private ViewGroup commentLayout;
    private ViewGroup likeLayout;
    private ViewGroup shareLayout;
    private ViewGroup favLayout;

    private TextView commentText;
    private TextView likeText;
    private TextView shareText;
    private TextView favText;

    private ImageView likeIcon;
    private ImageView favIcon;

    private Record record;

    public RecordBottomInfoView(Context context) {
        super(context);
        initViews(context);
        // Inflation must come first, because bindListeners attaches this view as click listener to
        // the inflated layouts; a missing layout is skipped by the null checks.
        bindListeners();
        initDefaults();
    }

    public RecordBottomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
        initDefaults();
    }

    private void initViews(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_record_bottom_info, this);

        commentText = (TextView) findViewById(R.id.textView_comment);
        likeText = (TextView) findViewById(R.id.textView_like);
        shareText = (TextView) findViewById(R.id.textView_share);
        favText = (TextView) findViewById(R.id.textView_fav);

        commentLayout = (ViewGroup) findViewById(R.id.layout_comment);
        likeLayout = (ViewGroup) findViewById(R.id.layout_like);
        shareLayout = (ViewGroup) findViewById(R.id.layout_share);
        favLayout = (ViewGroup) findViewById(R.id.layout_fav);

        likeIcon = (ImageView) findViewById(R.id.imageView_like);
        favIcon = (ImageView) findViewById(R.id.imageView_fav);
    }

    private void bindListeners() {
        if (likeLayout != null) {
            likeLayout.setOnClickListener(this);
        }
        if (shareLayout != null) {
            shareLayout.setOnClickListener(this);
        }
        if (favLayout != null) {
            favLayout.setOnClickListener(this);
        }
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
    }

    private void initDefaults() {

    }

    /**
     * Precondition: record is non-null; it is kept for the click handlers.
     */
    public void setData(Record record) {
        this.record = record;

        // false shows the stored like count and the matching icon without changing the count.
        updateLikeState(false);

        // A zero count shows the plain label instead of a number.
        String commnets = record.comment_cnt == 0 ? "评论" : StringUtils.format(record.comment_cnt);
        commentText.setText(commnets);

        String shareCnt = record.share_cnt == 0 ? "分享" : StringUtils.format(record.share_cnt);
        shareText.setText(shareCnt);

        if (DBUtils.isRecordFaved(getContext(), record.record_id)) {
            // When the local database marks the record as favorited, one is added to the record's
            // count: favorite_cnt 4 shows 5.
            int favCount = record.favorite_cnt + 1;
            String fav = favCount == 0 ? "收藏" : String.valueOf(favCount);
            favText.setText(fav);
            favIcon.setImageResource(R.drawable.image_square_fav_selected);
        } else {
            String fav = record.favorite_cnt == 0 ? "收藏" : String.valueOf(record.favorite_cnt);
            favText.setText(fav);
            favIcon.setImageResource(R.drawable.image_square_fav);
        }
    }

    /**
     * Sets the like icon from the local database. With changeCount true it also moves like_cnt by
     * one toward the state just read: a record at 7 becomes 8 once liked, or 6 once unliked; a
     * count of 0 shows the label.
     */
    private void updateLikeState(boolean changeCount) {
        // 点赞状态
        if (DBUtils.isLiked(getContext(), record.record_id, "3")) {
            likeIcon.setImageResource(R.drawable.image_square_like_selected);
            if (changeCount) {
                record.like_cnt++;
            }
        } else {
            likeIcon.setImageResource(R.drawable.image_square_like);
            if (changeCount) {
                record.like_cnt--;
            }
        }
        String likeCount = record.like_cnt == 0 ? "喜欢" : StringUtils.format(record.like_cnt);

        likeText.setText(likeCount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_like: {
                if (record != null) {
                    // 执行点赞
                    if (!DBUtils.isLiked(getContext(),
                            record.record_id, "3")) {
                        // Precondition: the view's context must be an Activity, or the cast
                        // throws.
                        LikeUtil.setLiked((Activity) getContext(), 3,
                                record.record_id, 0);
                    } else {
                        LikeUtil.setLiked((Activity) getContext(), 3,
                                record.record_id, 1);
                    }
                    // A guest was sent to the login screen and liked nothing.
                    if (AppContext.isLogin()) {
                        // Called after setLiked, so it reads the liked state as it stands once
                        // that call returns and moves the count with it.
                        updateLikeState(true);
                    }
                }
            }
            break;
            case R.id.layout_share: {
                if (record != null && record.pics != null && record.pics.size() > 0) {
                    // With pictures, the first picture's URL is the share image; otherwise an
                    // empty string is passed.
                    ShareActivity.luanch(getContext(), record.record_id,
                            4,
                            ShareTextUtil.getRecordShareText(record),
                            record.share_url,
                            record.pics.get(0).pic_url);
                } else {

                    ShareActivity.luanch(getContext(), record.record_id,
                            4,
                            ShareTextUtil.getRecordShareText(record),
                            record.share_url, "");
                }
            }
            break;
            case R.id.layout_comment: {
                if (record != null) {
                    if (AppContext.isLogin()) {
                        // Logged-in users open the record's detail screen with the flag true;
                        // others are sent to login.
                        RecordDetailActivity.luanch(getContext(), record, true);
                    } else {
                        AppContext.launchLogin((Activity) context);
                    }
                }
            }
            break;
            case R.id.layout_fav: {
                if (record != null) {
                    // Each tap inserts a favorite built from the record and then sends the success
                    // notice with 3.
                    DBUtils.insertFavRecord(getContext(), FavoriteConverter.toFavRecord(record));
                    AppContext.sendFavSuccess(getContext(), 3);
                }
            }
            break;
        }
    }
}
