/*
 * Hosts PoiBrowseFragment as the content view and hands it the launch extras. launch stores the
 * POI and scenic lists under "pois" and "scenics" and the title under "title", then starts the
 * screen.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.PoiBrowseFragment;
import com.drarinix.zhangtu.utils.FragmentLauncher;

import java.io.Serializable;
import java.util.List;

public class PoiBrowseActivity extends BaseBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentLauncher.showFragment(this, android.R.id.content, PoiBrowseFragment.class, getIntent().getExtras());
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
	
	public static void launch(Context context, List<Scenic> scenics, List<Poi> pois, String title) {
		Intent intent = new Intent(context, PoiBrowseActivity.class);

		Bundle pamuFromPoiListtoPoiDetail = new Bundle();
		// The cast needs a list whose runtime class is Serializable, such as ArrayList; any other
		// list throws ClassCastException here, while null passes through.
		pamuFromPoiListtoPoiDetail.putSerializable("pois", (Serializable) pois);
		pamuFromPoiListtoPoiDetail.putSerializable("scenics", (Serializable) scenics);
		pamuFromPoiListtoPoiDetail.putString("title", title);

		intent.putExtras(pamuFromPoiListtoPoiDetail);
		context.startActivity(intent);
	}
}
