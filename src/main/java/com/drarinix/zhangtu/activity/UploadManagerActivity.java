package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.UploadManagerFragment;

/**
 * 上传管理Activity
 */
public class UploadManagerActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this,
                    UploadManagerFragment.class.getName(), null);
            getSupportFragmentManager().beginTransaction().add(
                    android.R.id.content, fragment).commit();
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

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, UploadManagerActivity.class));
    }
}
