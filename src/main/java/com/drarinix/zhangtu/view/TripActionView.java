package com.drarinix.zhangtu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;

/**
 * Action sheet of a trip in a list, shown from the bottom of the screen. Its entries depend on the
 * user's place in the trip (is_members 1 creator, 2 member, 0 outsider): settings for the creator,
 * quit for a member, join for an outsider; report for all but the creator, and more when allowed.
 */
public class TripActionView extends Dialog implements View.OnClickListener {

    private final View settingsView;
    private final View quitView;
    private final View joinView;
    private final View reportView;
    private final View moreView;
    private boolean moreVisible = true;
    private Trip trip;
    private OnTripActionListener listener;

    public TripActionView(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_trip_action);
        settingsView = findViewById(R.id.textView_trip_settings);
        quitView = findViewById(R.id.textView_trip_quit);
        joinView = findViewById(R.id.textView_trip_join);
        reportView = findViewById(R.id.textView_trip_report);
        moreView = findViewById(R.id.textView_trip_more);
        settingsView.setOnClickListener(this);
        quitView.setOnClickListener(this);
        joinView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnTripActionListener(OnTripActionListener listener) {
        this.listener = listener;
    }

    public void setMoreVisible(boolean visible) {
        moreVisible = visible;
    }

    public void show(Trip trip) {
        this.trip = trip;
        settingsView.setVisibility(trip.is_members == 1 ? View.VISIBLE : View.GONE);
        quitView.setVisibility(trip.is_members == 2 ? View.VISIBLE : View.GONE);
        joinView.setVisibility(trip.is_members == 0 ? View.VISIBLE : View.GONE);
        reportView.setVisibility(trip.is_members == 1 ? View.GONE : View.VISIBLE); // not the creator's own trip
        moreView.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null || trip == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.textView_trip_settings) {
            listener.onSettings(trip);
        } else if (id == R.id.textView_trip_quit) {
            listener.onQuit(trip);
        } else if (id == R.id.textView_trip_join) {
            listener.onJoin(trip);
        } else if (id == R.id.textView_trip_report) {
            listener.onReport(trip);
        } else if (id == R.id.textView_trip_more) {
            listener.onAction(trip);
        }
    }

    public interface OnTripActionListener {
        void onQuit(Trip trip);

        void onSettings(Trip trip);

        void onReport(Trip trip);

        void onAction(Trip trip);

        void onJoin(Trip trip);
    }
}
