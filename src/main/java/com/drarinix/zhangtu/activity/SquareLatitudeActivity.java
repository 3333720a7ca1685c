package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;

public class SquareLatitudeActivity extends BaseBackActivity {
	public static void luanch(Context ctx) {
		ctx.startActivity(new Intent(ctx, SquareLatitudeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latitude);
	}

	@Override
	protected void initView() {
		CngToolBar toolbar = (CngToolBar) findViewById(R.id.toolbar);
		toolbar.setLeftListener(new SquareLatitudeCloseListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
	}

}
