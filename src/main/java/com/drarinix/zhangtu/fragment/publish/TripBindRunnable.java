/*
 * Binds a trip to the comment screen: it stores the trip in the fragment and ends the trip
 * progress. It then shows the trip's highlighted name with a delete icon and saves its id, or with
 * no trip it shows an empty text with an add icon and saves an empty id.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class TripBindRunnable implements Runnable {
    final PublishCommentFragment fragment;
    final Trip trip;

    TripBindRunnable(PublishCommentFragment fragment, Trip trip) {
        this.fragment = fragment;
        this.trip = trip;
    }

    @Override
    public void run() {
        fragment.trip = trip;
        fragment.tripText.setVisibility(View.VISIBLE);
        fragment.tripProgress.setVisibility(View.GONE);
        fragment.tripAddImage.setVisibility(View.VISIBLE);
        // A trip with an empty name counts as no trip, so its id is not saved.
        if (trip != null && !TextUtils.isEmpty(trip.trip_name)) {
            fragment.tripChangedImage.setVisibility(View.VISIBLE);
            String text = String.format(fragment.getString(R.string.publish_comment_trip), trip.trip_name);
            // Only the trip name inside the formatted text is coloured.
            fragment.tripText.setText(KeywordHighlightUtil.highlight(text, trip.trip_name, fragment.getResources().getColor(R.color.color_text_3D6DB5)));
            fragment.tripAddImage.setImageResource(R.drawable.btn_commen_del);
            SharedPreferencesUtil.getInstance().setTripId(trip.trip_id);
        } else {
            fragment.tripChangedImage.setVisibility(View.GONE);
            fragment.tripText.setText("");
            fragment.tripAddImage.setImageResource(R.drawable.btn_commen_add);
            SharedPreferencesUtil.getInstance().setTripId("");
        }
    }
}
