/*
 * Horizontal row of five star images that shows a rating in whole and half steps. The constructor
 * reads the star size, the initial rating and the empty, half and full drawables from XML
 * attributes. init then lays out the row, and addStars creates the stars empty before applying the
 * rating. setRating can be called again later; it resets every star to empty and fills from the
 * left.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;

public class AdaptiveRatingBar extends LinearLayout {

    private Drawable emptyDrawable;
    private Drawable fullDrawable;
    private Drawable halfDrawable;

    public AdaptiveRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attrs all three values stay 0 and the drawables stay null, so each star gets 0
        // for width and height and no image.
        int width = 0;
        int height = 0;
        int ratingVal = 0;

        if (attrs != null) {
            // Indexes 0 to 5 must match the attribute order in R.styleable.AdaptiveRatingBar.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AdaptiveRatingBar);
            width = ta.getInt(0, 0);
            height = ta.getInt(1, 0);

            emptyDrawable = ta.getDrawable(3);
            fullDrawable = ta.getDrawable(5);
            halfDrawable = ta.getDrawable(4);

            // The XML rating is read as an int, so only a later setRating call can show a half
            // star.
            ratingVal = ta.getInt(2, 0);
            ta.recycle();
        }

        int widthPx = width;
        int heightPx = height;

        init(widthPx, heightPx, ratingVal);
    }

    private void init(int width, int height, int rating) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        addStars(width, height, rating);
    }

    private void addStars(int width, int height, int rating) {
        // Exactly five stars are added, and setRating casts every child to RatingStarView, so a
        // child of any other type would break it.
        for (int i = 0; i < 5; i++) {
            RatingStarView iv_star = new RatingStarView(getContext(), width, height);
            iv_star.setImageDrawable(emptyDrawable);

            addView(iv_star);
        }
        setRating(rating);
    }

    /**
     * Whole ratings fill min(rating, 5) stars. A fractional rating puts a half star after the full
     * ones, e.g. 3.5 fills stars 0 to 2 and halves star 3, and 0.5 halves only star 0.
     * The stars above stay empty, also in a reused row that held a higher rating.
     */
    public void setRating(float rating) {
        for (int i = 0; i < getChildCount(); i++) {
            ((RatingStarView) getChildAt(i)).setImageDrawable(emptyDrawable);
        }
        // A value with no fractional part takes the whole branch; e.g. 7 gives min(7, 5) = 5 full
        // stars.
        if (rating % 1.0F == 0) {
            int maxIndex = (int) Math.min(rating, getChildCount());
            for (int i = 0; i < maxIndex; i++) {
                RatingStarView view = (RatingStarView) getChildAt(i);
                view.setImageDrawable(fullDrawable);
            }
        } else {
            if (rating < 1F) {
                RatingStarView firstStar = (RatingStarView) getChildAt(0);
                firstStar.setImageDrawable(halfDrawable);
            } else {
                int maxIndex = (int) Math.min(rating, getChildCount());
                for (int i = 0; i < maxIndex; i++) {
                    RatingStarView view = (RatingStarView) getChildAt(i);
                    view.setImageDrawable(fullDrawable);
                }

                // For 1.5, maxIndex is 1, so star 0 is full and star 1, at index maxIndex, gets
                // the half.
                RatingStarView starView = (RatingStarView) getChildAt(maxIndex);
                starView.setImageDrawable(halfDrawable);
            }
        }
    }

}
