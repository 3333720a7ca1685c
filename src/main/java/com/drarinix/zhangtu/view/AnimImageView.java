/*
 * Shows a static icon and, while started, swaps to a second icon spun endlessly around its center.
 * startAnimation and stopAnimation share the running flag and the animator, so repeated starts
 * don't stack animators and a stop restores the static icon.
 */
package com.drarinix.zhangtu.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;

public class AnimImageView extends ImageView {
    private ObjectAnimator animator;
    /**
     * True between a startAnimation that built an animator and the next stopAnimation; it keeps a
     * second start from creating another animator.
     */
    private boolean running;
    private int rotateIconRes = R.drawable.ic_main_add_rotation;
    private int iconRes = R.drawable.icon_main_add;

    public AnimImageView(Context context) {
        super(context);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation(){
        if (!running) {
            setImageResource(rotateIconRes);
            PropertyValuesHolder pcRotate = PropertyValuesHolder.ofFloat("rotation", 0.0F, 360.0F);
            animator = ObjectAnimator.ofPropertyValuesHolder(this, pcRotate);
            animator.setDuration(1200L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            running = true;
        }
    }

    public void stopAnimation() {
        if (null != animator) {
            if (animator.isStarted()) {
                // end() jumps the rotation to its end value of 360 degrees, which looks the same
                // as 0, so the icon is left upright.
                animator.end();
            }
        }
        running = false;
        setImageResource(iconRes);
    }

}
