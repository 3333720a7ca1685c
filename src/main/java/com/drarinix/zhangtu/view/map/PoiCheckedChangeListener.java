/*
 * Reacts to the recommend check box of a PoiMapView, reading that view's package-private fields
 * directly. It first reports the view's current tag to the filter listener, if one is set. When
 * checked, the recommend toast slides in from the right and then fades out. When unchecked, the
 * toast is hidden at once.
 */
package com.drarinix.zhangtu.view.map;

import android.view.View;
import android.widget.CompoundButton;

import cimi.com.easeinterpolator.EaseQuartInInterpolator;
import cimi.com.easeinterpolator.EaseQuartOutInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;

class PoiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PoiMapView view;

    PoiCheckedChangeListener(PoiMapView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (view.filterListener != null)
            view.filterListener.onTagChanged(view.tag);

        if (checked) {
            view.recommendToast.setVisibility(View.VISIBLE);

            // The toast starts shifted right by its width minus the check box width and slides to
            // 0 in 300 ms. For example, a 200 px toast beside a 40 px box starts 160 px right.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view.recommendToast, "translationX", view.recommendToast.getWidth() - view.recommendCheckBox.getWidth(), 0);
            translateAnimator.setDuration(300);
            translateAnimator.setInterpolator(new EaseQuartOutInterpolator());

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view.recommendToast, "alpha", 1f, 0);
            alphaAnimator.setDuration(2000);
            alphaAnimator.setInterpolator(new EaseQuartInInterpolator());

            com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
            // The fade starts only after the slide ends, so the sequence lasts 2.3 s. Afterwards
            // the toast is still VISIBLE, with alpha 0.
            animatorSet.playSequentially(translateAnimator, alphaAnimator);
            animatorSet.start();
        } else {
            // Hides the toast at once, even mid-animation; the running AnimatorSet is not
            // cancelled here.
            view.recommendToast.setVisibility(View.INVISIBLE);
        }
    }
}
