package com.drarinix.zhangtu.activity;

import android.os.Bundle;

import com.drarinix.zhangtu.fragment.publish.AddNewLocationFragment;

/**
 * Hosts AddNewLocationFragment; the intent extras ("location") become its arguments.
 */
public class AddNewLocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already holds the fragment.
        if (savedInstanceState == null) {
            naviToFragment(null, AddNewLocationFragment.class, getIntent().getExtras());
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
