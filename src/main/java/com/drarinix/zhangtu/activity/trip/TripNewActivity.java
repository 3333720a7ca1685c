/*
 * Opens TripNewFragment with no arguments; launch needs only a context and passes no extras.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.fragment.trip.TripNewFragment;

public class TripNewActivity extends BaseActivity {

    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, TripNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here, and the fragment is added only on a fresh start, not when the
        // activity is restored.
        if (savedInstanceState == null) {
            naviToFragment(null, TripNewFragment.class, null);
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
}
