/*
 * Hosts ExploreTagListFragment as the whole content view and passes it the launch extras
 * unchanged. launch puts the tag under "tag" and the duration under "month", and starts nothing
 * when the tag is null. The view hooks stay empty because the fragment builds the screen.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.explore.ExploreTagListFragment;
import com.drarinix.zhangtu.utils.FragmentLauncher;

public class ExploreTagListActivity extends BaseBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentLauncher.showFragment(this, android.R.id.content, ExploreTagListFragment.class, getIntent().getExtras());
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

	public static void launch(Context context, Tag tag, int duration) {
		if (tag != null) {
			Intent intentGoTagPoiListActivity = new Intent(context, ExploreTagListActivity.class);

			Bundle pambuFromTagpoiListToPoidetail = new Bundle();
			pambuFromTagpoiListToPoidetail.putParcelable("tag", tag);
			pambuFromTagpoiListToPoidetail.putInt("month", duration);

			intentGoTagPoiListActivity.putExtras(pambuFromTagpoiListToPoidetail);
			context.startActivity(intentGoTagPoiListActivity);
		}
	}
}
