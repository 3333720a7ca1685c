/*
 * Hosts TripMemberManagerFragment on the empty layout and hands it the launching intent's extras,
 * which launcher fills with the Trip under the key "trip".
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.fragment.trip.TripMemberManagerFragment;

public class TripMemberManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            naviToFragment(null, TripMemberManagerFragment.class,
                    getIntent().getExtras());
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

    public static void launcher(Context context, Trip trip) {
        Bundle b = new Bundle();
        b.putSerializable("trip", trip);
        context.startActivity(new Intent(context, TripMemberManagerActivity.class)
                .putExtras(b));
    }
}
