/*
 * Five rating bars for a scenic-spot review, in a white vertical panel padded 12dp.
 * setData(ScenicCommentRequestData) shows a user's own halved scores. setData(ScenicScore) makes
 * every bar display-only and fills it through posted runnables. onTouch records which bars the
 * user has touched in five flags, and dispatchRestoreInstanceState sets all five. Each bar's
 * rating listener is given this view, so it can reach data and the flags.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.server.zhangtu.bean.ScenicScore;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.view.RatingBarYellow;

/**
 * 景点评论打分View
 */
public class ScenicScoreView extends LinearLayout implements View.OnTouchListener {
    private Context context;

    @BindView(R.id.ratingbar_one)
    RatingBarYellow ratingbar_one;
    @BindView(R.id.ratingbar_two)
    RatingBarYellow ratingbar_two;
    @BindView(R.id.ratingbar_three)
    RatingBarYellow ratingbar_three;
    @BindView(R.id.ratingbar_four)
    RatingBarYellow ratingbar_four;
    @BindView(R.id.ratingbar_five)
    RatingBarYellow ratingbar_five;

    /**
     * This stays null until the editable setData is called; setData(ScenicScore) does not set it.
     */
    ScenicCommentRequestData data;

    public ScenicScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupView();
        // setupView must come first, because the bars are null until ButterKnife.bind runs there.
        bindListeners();


    }


    public ScenicScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void bindListeners() {
        // One listener serves all five bars; onTouch tells them apart by view id.
        ratingbar_one.setOnTouchListener(this);
        ratingbar_two.setOnTouchListener(this);
        ratingbar_three.setOnTouchListener(this);
        ratingbar_four.setOnTouchListener(this);
        ratingbar_five.setOnTouchListener(this);

        ratingbar_one.setOnRatingBarChangeListener(new RatingOneChangeListener(this));
        ratingbar_two.setOnRatingBarChangeListener(new RatingTwoChangeListener(this));
        ratingbar_three.setOnRatingBarChangeListener(new RatingThreeChangeListener(this));
        ratingbar_four.setOnRatingBarChangeListener(new RatingFourChangeListener(this));
        ratingbar_five.setOnRatingBarChangeListener(new RatingFiveChangeListener(this));

    }

    private void setupView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_scenic_score, this);
        int px = (int) DensityUtils.dpToPx(context, 12.0F);
        setPadding(px, px, px, px);
        ButterKnife.bind(rootView);

    }

    public void setData(ScenicCommentRequestData scenicCommentData) {
        this.data = scenicCommentData;

        // Each option is halved for the stars; for example, option1 = 9 shows 4.5 stars.
        ratingbar_one.setRating(scenicCommentData.option1 / 2.0F);
        ratingbar_two.setRating(scenicCommentData.option2 / 2.0F);
        ratingbar_three.setRating(scenicCommentData.option3 / 2.0F);
        ratingbar_four.setRating(scenicCommentData.option4 / 2.0F);
        ratingbar_five.setRating(scenicCommentData.option5 / 2.0F);

    }

    public void setData(ScenicScore scenicScore) {
        // Each bar becomes display-only now, while its value is set later by the runnable posted
        // to that same bar.
        ratingbar_one.setIsIndicator(true);
        ratingbar_one.post(new ScoreOneRunnable(this, scenicScore));
        ratingbar_two.setIsIndicator(true);
        ratingbar_two.post(new ScoreTwoRunnable(this, scenicScore));
        ratingbar_three.setIsIndicator(true);
        ratingbar_three.post(new ScoreThreeRunnable(this, scenicScore));
        ratingbar_four.setIsIndicator(true);
        ratingbar_four.post(new ScoreFourRunnable(this, scenicScore));
        ratingbar_five.setIsIndicator(true);
        ratingbar_five.post(new ScoreFiveRunnable(this, scenicScore));
    }

    /**
     * These start false and become true on a bar's first touch or on state restore; nothing in
     * this class sets them back to false.
     */
    boolean oneTouched = false;
    boolean twoTouched = false;
    boolean threeTouched = false;
    boolean fourTouched = false;
    boolean fiveTouched = false;

    /**
     * Bars restored after a turn show the stars the user gave, so they count as touched.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        oneTouched = twoTouched = threeTouched = fourTouched = fiveTouched = true;
        super.dispatchRestoreInstanceState(container);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch event, including the first press, sets the flag for the bar it lands on.
        switch (v.getId()) {
            case R.id.ratingbar_one:
                oneTouched = true;
                break;
            case R.id.ratingbar_two:
                twoTouched = true;

                break;
            case R.id.ratingbar_three:
                threeTouched = true;
                break;
            case R.id.ratingbar_four:
                fourTouched = true;
                break;
            case R.id.ratingbar_five:
                fiveTouched = true;
                break;
        }
        // Returning false leaves the event unconsumed, so the RatingBar still handles it and its
        // rating can change.
        return false;
    }
}
