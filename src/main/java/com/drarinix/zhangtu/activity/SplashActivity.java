package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.drarinix.core.AbsActivity;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.PlainView;
import com.drarinix.zhangtu.mode.webapi.WebApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.igexin.sdk.PushManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SplashActivity extends AbsActivity implements PlainView {
	private final int splashDelayMs = 1500;

	@Override
	public void startActivity(Intent intent) {
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		super.startActivity(intent);
	}

	VideoView splashVideo;
	private RelativeLayout newYearLayout;
	private ServiceConnection syncConnection = new SyncServiceConnection(this);
	private Handler handler = new Handler();
	/** 处理Activity的启动操作 */
	private Runnable delayedStartTask = new StartMainActivityRunnable(this);

	/** 是否响应VIEW操作 */
	private boolean handledViewIntent;
	private BroadcastReceiver versionReceiver = new NewVersionReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isViewIntent(getIntent())) {
			/* 响应VIEW intent，不做其它操作 */
			parseIntentUri();
			handledViewIntent = true;
			finish();
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_splash);
			startService(new Intent(this, SyncDataService.class));
			bindService(new Intent(this, SyncDataService.class),
					syncConnection, BIND_AUTO_CREATE);
			PushManager.getInstance().initialize(getApplicationContext());
			IntentFilter filter = new IntentFilter();
			filter.addAction(AppContext.INTENT_ACTION_NEW_VERSION);
			LocalBroadcastManager.getInstance(this).registerReceiver(
					versionReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(delayedStartTask); // left before the delay ran out: opens nothing
		if (!handledViewIntent) {
			unbindService(syncConnection);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(versionReceiver);
		}
	}

	@Override
	protected void initView() {
		splashVideo = (VideoView) findViewById(R.id.videoView);
		newYearLayout = (RelativeLayout) findViewById(R.id.layout_newYear);
	}

	private boolean isViewIntent(Intent intent) {
		return (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()));
	}

	/**
	 * 解析URI scheme
	 */
	private void parseIntentUri() {
		Uri uri = getIntent().getData();
		if(uri != null) {
			new WebApi(this, uri).parseUri();
		}
	}

	@Override
	protected void initData() {
		handler.removeCallbacks(delayedStartTask);

		if (!SharedPreferencesUtil.getInstance().isGuideShown()) { // 显示新手引导页
			startActivity(new Intent(this, GuideActivity.class));
			finish();
		} else {//显示启动页面

			boolean isNewYear = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				isNewYear=sdf.parse("2016-02-23").getTime()>System.currentTimeMillis();
			}catch (ParseException e){
				e.printStackTrace();
			}

			if (isNewYear){

                newYearLayout.setVisibility(View.VISIBLE);

				splashVideo.setSoundEffectsEnabled(false);
				Uri uri=Uri.parse("android.resource://" + getPackageName() +"/2131099649");
				splashVideo.setVideoURI(uri);
				splashVideo.setOnPreparedListener(new SplashPreparedListener(this));
				splashVideo.setOnCompletionListener(new SplashCompletionListener(this));
			}else {

                newYearLayout.setVisibility(View.GONE);

				handler.postDelayed(delayedStartTask, splashDelayMs);
			}
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void showToastMessage(String message, int duration) {
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void showLoaddingDialog() {
	}

	@Override
	public void hideLoaddingDialog() {
	}

	/** 启动主Activity */
	public void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
