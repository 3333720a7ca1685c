/*
 * Hosts PublishTagFragment directly in android.R.id.content, with no layout of its own, and hands
 * it the launch extras so the already chosen tags arrive under "tags". Both launcher overloads
 * start it for a result with the caller's request code. The Fragment overload sends the result
 * back to that fragment's onActivityResult.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.publish.PublishTagFragment;
import com.drarinix.zhangtu.utils.FragmentLauncher;

import java.util.ArrayList;

/**
 * 标签选择
 */

public class TagSelectedActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentLauncher.addFragment(this, android.R.id.content, PublishTagFragment.class,getIntent().getExtras());
    }

    /**
     * Views, data and listeners all live in the fragment, so these hooks stay empty.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    public static void launcher(Activity activity, ArrayList<Tag> tags, int requestCode) {
        Intent intent = new Intent(activity, TagSelectedActivity.class);
        intent.putParcelableArrayListExtra("tags", tags);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launcher(Fragment fragment, ArrayList<Tag> tags, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TagSelectedActivity.class);
        intent.putParcelableArrayListExtra("tags", tags);
        fragment.startActivityForResult(intent, requestCode);
    }
}
