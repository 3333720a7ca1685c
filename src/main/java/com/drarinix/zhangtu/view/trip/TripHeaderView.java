package com.drarinix.zhangtu.view.trip;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;

/**
 * Heading row above a user's trip list.
 */
public class TripHeaderView extends LinearLayout {

    public TripHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_trip_header, this, true);
    }
}
