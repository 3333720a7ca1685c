package com.drarinix.zhangtu.activity;

import android.os.Bundle;

import com.drarinix.zhangtu.fragment.publish.LocationSelectFragment;

/**
 * Hosts LocationSelectFragment; the intent extras ("location") become its arguments, and the
 * fragment sets this activity's result.
 */
public class LocationSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already holds the fragment.
        if (savedInstanceState == null) {
            naviToFragment(null, LocationSelectFragment.class, getIntent().getExtras());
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
