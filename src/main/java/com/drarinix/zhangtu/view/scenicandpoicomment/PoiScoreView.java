/*
 * A white, centred, vertical panel with one star rating bar for a place's score, padded 25dp above
 * and below. The constructor inflates the layout and binds the bar. It then attaches a touch
 * listener and a rating listener, each given this view. Through it they can reach the
 * package-visible data and touched fields. setData must be given a non-null request before the
 * bar's rating is read into it.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.view.RatingBarYellow;

public class PoiScoreView extends LinearLayout {
    private Context context;
    @BindView(R.id.ratingbar_score)
    RatingBarYellow ratingbar_score;
    ScenicCommentRequestData data;
    boolean touched = false;

    public PoiScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // setupView must come first: ratingbar_score stays null until ButterKnife.bind runs, and
        // bindListeners uses it.
        setupView();
        bindListeners();
    }

    private void bindListeners() {
        ratingbar_score.setOnTouchListener(new PoiScoreTouchListener(this));
        ratingbar_score.setOnRatingBarChangeListener(new PoiScoreRatingListener(this));
    }

    private void setupView() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_scenic_poi, this);
        // inflate with this as root returns this view, so the binding fills fields on this
        // PoiScoreView.
        ButterKnife.bind(rootView);
        int px = (int) DensityUtils.dpToPx(context, 25.0F);
        setPadding(0, px, 0, px);
    }

    /**
     * A bar restored after a turn shows the stars the user gave, so it counts as touched.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        touched = true;
        super.dispatchRestoreInstanceState(container);
    }

    public void setData(ScenicCommentRequestData data) {
        this.data = data;
        // The stored score is halved for the stars; for example, a total_score of 7 shows 3.5
        // stars.
        ratingbar_score.setRating(data.total_score / 2.0F);
    }
}
