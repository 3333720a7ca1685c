/*
 * Hosts ScenicRecordListFragment in the fragment container under a toolbar whose left button
 * closes the screen and whose right button opens PublishActivity. launcher stores the scenic id
 * under "scenic_id", and onCreate passes the whole extras bundle to the fragment.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.fragment.fresh.ScenicRecordListFragment;
import com.drarinix.zhangtu.utils.FragmentLauncher;
import com.drarinix.zhangtu.view.CngToolBar;

/**
 * 景点-旅行经历列表
 */

public class ScenicRecordListActivity extends BaseBackActivity {

    @BindView(R.id.toolbar)
    CngToolBar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_record_list);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding again would place a second one in the container.
        if (savedInstanceState == null) FragmentLauncher.addFragment(this, R.id.fragment_container, ScenicRecordListFragment.class, getIntent().getExtras());
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mToolbar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScenicRecordListActivity.this, PublishActivity.class);
                // The container holds the ScenicRecordListFragment added in onCreate, which answers
                // PublishResult's question through its own checkUserLogin.
                ScenicRecordListFragment publishResultCallback = (ScenicRecordListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // If no fragment is found the login check is skipped and PublishActivity opens
                // directly.
                if (publishResultCallback != null && publishResultCallback.checkUserLogin(intent)) {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    public static void launcher(Context context, String scenicId) {
        // A null id launches nothing at all.
        if (scenicId != null) {
            Intent intent = new Intent(context, ScenicRecordListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("scenic_id", scenicId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
