/*
 * Hosts the trip settings screen. It keeps the trip id and an admin flag for TripSettingFragment,
 * which it adds on first creation with the launching intent's extras. On a fresh start the id is
 * read from the "tripid" extra, and after recreation from saved state, where it is stored under
 * the same key. One launch overload starts the screen for a result, and TripRecordListActivity
 * uses that path to receive a renamed trip.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.fragment.trip.TripSettingFragment;

public class TripSettingActivity extends BaseActivity {

    private boolean admin;
    private String tripId;

    public static void launch(Context context, String tripId, int requestCode) {
        Intent intent = new Intent(context, TripSettingActivity.class);
        intent.putExtra("tripid", tripId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void launch(Context context, String tripId) {
        Intent intent = new Intent(context, TripSettingActivity.class);
        intent.putExtra("tripid", tripId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParams(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start keeps a second copy from being stacked.
        if (savedInstanceState == null) {
            naviToFragment(null, TripSettingFragment.class, getIntent().getExtras());
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isAdmin() {
        return admin;
    }

    public String getTrip() {
        return tripId;
    }

    public void getParams(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                tripId = intent.getStringExtra("tripid");
            }
        } else {
            tripId = savedInstanceState.getString("tripid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tripid", tripId);
    }
}
