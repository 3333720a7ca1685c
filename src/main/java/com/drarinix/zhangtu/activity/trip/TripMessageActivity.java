/*
 * Shows TripMessageFragment on the empty layout; it is reached through launch, which opens it only
 * for a signed-in user.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.fragment.trip.TripMessageFragment;

public class TripMessageActivity extends BaseActivity {

    public static void launch(Activity activity) {
        // Signed-out callers are sent to the login screen instead, and this activity is not
        // started.
        if (AppContext.isLogin()) {
            activity.startActivity(new Intent(activity, TripMessageActivity.class));
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty);
        // The fragment is added on first creation only, since a restored instance already has it.
        if (savedInstanceState == null) {
            naviToFragment(null, TripMessageFragment.class);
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
