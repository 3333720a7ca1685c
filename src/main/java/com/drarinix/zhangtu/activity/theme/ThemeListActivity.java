package com.drarinix.zhangtu.activity.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.fragment.theme.ThemeListFragment;

/**
 * Hosts ThemeListFragment; the bundle given to launch becomes its arguments.
 */
public class ThemeListActivity extends BaseActivity {

    /**
     * The bundle may be null.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already holds the fragment.
        if (savedInstanceState == null) {
            naviToFragment(null, ThemeListFragment.class, getIntent().getExtras());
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
