/*
 * Handles the recommend check box on the map view. Every toggle first tells the data listener that
 * a map load is starting. Checking the box also shows the recommend toast with a slide and fade,
 * and unchecking it hides the toast.
 */
package com.drarinix.zhangtu.view.map;

import android.view.View;
import android.widget.CompoundButton;

import cimi.com.easeinterpolator.EaseQuartInInterpolator;
import cimi.com.easeinterpolator.EaseQuartOutInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class MapToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ScenicMapView mapView;

    MapToggleCheckedListener(ScenicMapView mapView) {
        this.mapView = mapView;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mapView.mapDataListener != null) {
            mapView.mapDataListener.onMapLoadStarted();
        }
        if (isChecked) {
            mapView.recommendToast.setVisibility(View.VISIBLE);
            // The toast starts shifted right by its width minus the check box width, so 200 px and
            // 40 px give 160. It then slides back to its laid-out place over 300 ms.
            ObjectAnimator slideInAnim = ObjectAnimator
                    .ofFloat(mapView.recommendToast, "translationX", mapView.recommendToast.getWidth() -
                            mapView.recommendCheckBox.getWidth(), 0);
            slideInAnim.setDuration(300);
            slideInAnim.setInterpolator(new EaseQuartOutInterpolator());

            // Runs alongside the slide for 2000 ms, so the toast fades to nothing while its
            // visibility stays VISIBLE until the box is unchecked.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mapView.recommendToast, "alpha", 1f, 0f);
            alphaAnim.setDuration(2000);
            alphaAnim.setInterpolator(new EaseQuartInInterpolator());

            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(slideInAnim, alphaAnim);
            animatorSet1.start();
        } else {
            mapView.recommendToast.setVisibility(View.INVISIBLE);
        }
    }
}
