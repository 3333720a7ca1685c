/*
 * Hosts the four main tabs below a custom menu bar, plus a publish button. The menu views switch
 * the tab host, and the selected tab's tag is kept in currentTag and saved across recreation.
 * onCreate registers a broadcast receiver, binds SyncDataService, requests unread counts and
 * subscribes to upload status. onDestroy undoes these three registrations. Unread dots and upload
 * updates arrive through helper runnables, run on the UI thread.
 */
package com.drarinix.zhangtu.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.drarinix.core.AbsActivity;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.CngFragmentTabHost;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripListFragment;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.fragment.MainExploreFragment;
import com.drarinix.zhangtu.fragment.MainNearByFragment;
import com.drarinix.zhangtu.fragment.MainPersonalFragment;
import com.drarinix.zhangtu.mode.MessageApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.upload.UploadRequest;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.AnimImageView;
import com.drarinix.zhangtu.view.MenuView;

/**
 * 主界面
 */
public class MainActivity extends AbsActivity implements View.OnClickListener,
		UploadQueue.StatusListener {

	/**
	 * Used both as tab-host tags and as values of the "tag" extra read in initData.
	 */
	public static final String TAG_SQUARE = "square";
	public static final String TAG_NEARBY = "nearby";
	public static final String TAG_DISCOVER = "discovery";
	public static final String TAG_PERSONAL = "personal";

	private final String TAG = "MainActivity";

	private CngFragmentTabHost tabHost;
	/**
	 * The empty string means no tab has been chosen yet; initData then falls back to the intent
	 * extra or to the square tab.
	 */
	private String currentTag = "";
	MenuView squareMenu, discoverMenu, personalMenu;
	private MenuView nearbyMenu;
	private TabWidget tabWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
		filter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
		filter.addAction(AppContext.INTENT_ACTION_RECEIVER_PUSH);
		LocalBroadcastManager.getInstance(this).registerReceiver(tagReceiver, filter);
		if (savedInstanceState != null) {
			// Restores the tab saved under "current_tag", so initData reopens the same tab after
			// recreation.
			currentTag = savedInstanceState.getString("current_tag");
		}
		setContentView(R.layout.activity_main);
		
		//绑定数据同步的Service
		Intent syncIntent = new Intent(this, SyncDataService.class);
		bindService(syncIntent, serviceConnection, BIND_AUTO_CREATE);
		
		//请求未读消息
		requestUnread();
		
		//监听上传状态
		UploadQueue.getInstance().addListener(this);
		
		//是否有需要上传的记录
		if (UploadQueue.getInstance().hasPending()) {
            addButton.startAnimation();
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
		// The flag is cleared before the action runs, so the stored action runs once even if
		// performing it resumes this activity again.
		if (sp.isPendingAction()) {
			sp.setPendingAction(false);
			sp.performPendingAction();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(tagReceiver);
		unbindService(serviceConnection);
		UploadQueue.getInstance().removeListener(this);
	}

	@Override
	protected void initView() {
		squareMenu = (MenuView) findViewById(R.id.menuView_square);
		nearbyMenu = (MenuView) findViewById(R.id.menuView_nearby);
		discoverMenu = (MenuView) findViewById(R.id.menuView_discover);
		personalMenu = (MenuView) findViewById(R.id.menuView_personal);
		
		setupTabs();

	}
	
	private void setupTabs() {
		tabHost = (CngFragmentTabHost) findViewById(android.R.id.tabhost);
		// Fragments are placed into R.id.layout_content; the tab widget itself only indexes them
		// by tag.
		tabHost.setup(this, getSupportFragmentManager(), R.id.layout_content);
		tabWidget = tabHost.getTabWidget();
		//设置分割线不显示
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
		}
		TabHost.TabSpec squareSpec  = tabHost.newTabSpec(TAG_SQUARE).setIndicator(TAG_SQUARE);
		TabHost.TabSpec nearbySpec  = tabHost.newTabSpec(TAG_NEARBY).setIndicator(TAG_NEARBY);
		TabHost.TabSpec discoverSpec  = tabHost.newTabSpec(TAG_DISCOVER).setIndicator(TAG_DISCOVER);
		TabHost.TabSpec userSpec  = tabHost.newTabSpec(TAG_PERSONAL).setIndicator(TAG_PERSONAL);
		
		tabHost.addTab(squareSpec, MainExploreFragment.class,  null);
		tabHost.addTab(nearbySpec, MainNearByFragment.class,   null);
		tabHost.addTab(discoverSpec, TripListFragment.class,  null);
		tabHost.addTab(userSpec,   MainPersonalFragment.class, null);
		
	}

	@Override
	protected void initData() {
		if (TextUtils.isEmpty(currentTag) && getIntent() != null) {
			currentTag = getIntent().getStringExtra("tag");
		}
		// Any non-empty tag other than the first three selects the personal menu.
		if (!TextUtils.isEmpty(currentTag)) {
			tabHost.setCurrentTabByTag(currentTag);
			if (TAG_SQUARE.equals(currentTag)) {
				selectMenu(squareMenu);
			} 
			else if (TAG_NEARBY.equals(currentTag)) {
				selectMenu(nearbyMenu);
			}
			else if (TAG_DISCOVER.equals(currentTag)) {
				selectMenu(discoverMenu);
			}
			else { 
				selectMenu(personalMenu);
			}
		} else {
			tabHost.setCurrentTabByTag(TAG_SQUARE);
			selectMenu(squareMenu);
		}
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("current_tag", currentTag);
	}

	/**
	 * Marks the selection by disabling the chosen menu view and enabling the other three, so a tap
	 * on the current tab can be styled differently.
	 */
	private void selectMenu(MenuView menu) {
		squareMenu.setEnabled(true);
		nearbyMenu.setEnabled(true);
		discoverMenu.setEnabled(true);
		personalMenu.setEnabled(true);
		menu.setEnabled(false);
	}

	@Override
	protected void setListener() {
		squareMenu.setOnClickListener(this);
		nearbyMenu.setOnClickListener(this);
		discoverMenu.setOnClickListener(this);
		personalMenu.setOnClickListener(this);
		// The add button is looked up here, not in initView.
		addButton = (AnimImageView) findViewById(R.id.imageView_add);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_add:
			// The publish screen opens with the animation set in startActivity below.
			PublishActivity.launchFromMain(this);
			break;
		case R.id.menuView_square:
			squareMenu.setDotVisible(false);
			selectMenu(squareMenu);
			currentTag = TAG_SQUARE;
			tabHost.setCurrentTabByTag(currentTag);
			break;
		case R.id.menuView_nearby:
			selectMenu(nearbyMenu);
			currentTag = TAG_NEARBY;
			tabHost.setCurrentTabByTag(currentTag);
			break;
		case R.id.menuView_discover:
			//清除未读discover
			discoverMenu.setDotVisible(false);
			selectMenu(discoverMenu);
			currentTag = TAG_DISCOVER;
			tabHost.setCurrentTabByTag(currentTag);
			break;
		case R.id.menuView_personal:
			//清除未读个人消息
			personalMenu.setDotVisible(false);
			selectMenu(personalMenu);
			currentTag = TAG_PERSONAL;
			tabHost.setCurrentTabByTag(currentTag);
			break;
		default:
			break;
		}
	}

	private BroadcastReceiver tagReceiver = new MainBroadcastReceiver(this);

    private ServiceConnection serviceConnection = new MainServiceConnection(this);

	AnimImageView addButton;

	SyncDataService syncService;
	
	/**
	 * Every launch from this activity, including the home intent in onBackPressed, uses the
	 * open_next and close_main animations.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
	}

	/**
	 * 请求未读消息
	 */
	public void requestUnread() {
		User user = SharedPreferencesUtil.getInstance().getUser();
		if (user != null) {
			MessageApi.getUnreadStatus(user.uid, TAG, new UnreadCountCallback(this));
		}
	}

	/**
	 * These updates go through runOnUiThread, so they can be called from the network callback's
	 * thread.
	 */
	final void updateSquareDot() {
		runOnUiThread(new ShowPrimaryDotRunnable(this));
	}

	final void updateDiscoverDot() {
		runOnUiThread(new ShowSecondaryDotRunnable(this));
	}

	final void updatePersonalDot() {
		runOnUiThread(new ShowTertiaryDotRunnable(this));
	}

	@Override
	public void onStatusChanged(UploadRequest request) {
		// Upload queue callbacks are handed to the UI thread before touching views.
		runOnUiThread(new UploadStatusRunnable(this, request));
	}
	
	@Override
	protected boolean isMainPage() {
		return true;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		//彻底退出 需要调用下方程序
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		// Reads the deprecated string SDK field. On API 8 and up, it returns to the launcher and
		// ends the process with System.exit, after all notifications were cancelled.
		if((Integer.valueOf(Build.VERSION.SDK)).intValue() >= 8) { 
			Intent home = new Intent(Intent.ACTION_MAIN); 
			home.addCategory(Intent.CATEGORY_HOME);            
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);            
			startActivity(home);
			System.exit(0);
		}
	}
	
}
