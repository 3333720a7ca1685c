/*
 * Shows the signed-in user's personal page: toolbar title, avatar, counts, description, gender
 * icon and that user's records, which appear either in a list or in a two-column staggered grid
 * held in a ViewFlipper. A login list takes their place when no user is stored. createView
 * registers a local broadcast receiver for login, logout, profile and record events, and
 * releaseViews unregisters that same object. initView looks up the views that initData and
 * setListener then use. refreshUserInfo reads the cached User from SharedPreferencesUtil and, when
 * one is present, asks the presenter for that user's records. The presenter answers through the
 * RecordListView methods, each of which wraps its work in a task holding this fragment instead of
 * touching views directly.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFootprintActivity;
import com.drarinix.zhangtu.activity.player.PlayerMainActivity;
import com.drarinix.zhangtu.activity.setting.SettingEditIntroActivity;
import com.drarinix.zhangtu.activity.setting.SettingEditPhotoActivity;
import com.drarinix.zhangtu.adapter.LoginAdapter;
import com.drarinix.zhangtu.adapter.PersonalPicAdapter;
import com.drarinix.zhangtu.adapter.RecordListAdapter;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.presenter.MainPersonalPresenter;
import com.drarinix.zhangtu.presenter.MainPersonalPresenterImpl;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.ScrollContainer;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Acts as the click listener for the header views and as the RecordListView that the presenter and
 * the adapters call back into.
 */
public class MainPersonalFragment extends AbsFragment implements View.OnClickListener, RecordListView {

	/**
	 * Package-private like the other unmodified fields, so the task and listener classes of this
	 * package, which are handed this fragment, can reach it; the grid toggle shows it as flipper
	 * child 1.
	 */
	PageRecyclerView gridRecycler;

	private RecyclerView loginRecycler;
	PageRecyclerView listRecycler;
	private BroadcastReceiver receiver;
	/**
	 * Built with true as its second argument, unlike any other adapter here; it backs the list
	 * shown as flipper child 0.
	 */
	RecordListAdapter listAdapter;
	PersonalPicAdapter gridAdapter;

	private SimpleDraweeView avatarView;

	private RecordMoreDialog recordDialog;

	private TextView descView;

	TextView favNumView;

	private TextView friendNumView;

	private ImageView genderView;

	ViewFlipper viewFlipper;
	private ImageView gridToggle;
	private ImageView listToggle;
	ScrollContainer scrollContainer;
	ImageView dotView;

	SwipeRefreshLayout refreshLayout;

	CngToolBar toolbar;

	/**
	 * Holds the User read by the last refreshUserInfo; null means no stored login, and the list
	 * and grid toggles then open login instead of switching views.
	 */
	User user;
	/**
	 * The receiver is created once, in the constructor, so the object registered in
	 * createView is the same one releaseViews unregisters.
	 */
	public MainPersonalFragment() {
		receiver = new PersonalActionReceiver(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Account and content changes that require this page to refresh
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
		intentFilter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
		intentFilter.addAction(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
		// Three of these actions are plain string literals rather than AppContext constants, so
		// senders must broadcast exactly these strings.
		intentFilter.addAction("share_success_reference");
		intentFilter.addAction(AppContext.INTENT_ACTION_LIKE_SUCCESS);
		intentFilter.addAction("record_or_trip_comment_success_reference");
		intentFilter.addAction(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS);
		intentFilter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
		intentFilter.addAction(AppContext.INTENT_ACTION_NEW_PERSONAL);
		intentFilter.addAction(AppContext.INTENT_ACTION_NEW_FRIEND);
		intentFilter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
		intentFilter.addAction("action_record_delete");
		intentFilter.addAction("action_record_unshow_trip");
		// Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
		// it. releaseViews must unregister this same object.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, intentFilter);

		// The view is not attached to the container here; the fragment framework adds the returned
		// view itself.
		return inflater.inflate(R.layout.fragment_personal, container, false);
	}

	@Override
	protected void initView(View v) {
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.layout_swipe);
		toolbar = (CngToolBar) v.findViewById(R.id.cngToolBar);
		avatarView = (SimpleDraweeView) v.findViewById(R.id.draweeView_head);

		descView = (TextView) v.findViewById(R.id.textView_desc);

		favNumView = (TextView) v.findViewById(R.id.textView_fav_num);

		friendNumView = (TextView) v.findViewById(R.id.textView_friend_num);

		genderView = (ImageView) v.findViewById(R.id.imageView_gender);
		scrollContainer = (ScrollContainer) v.findViewById(R.id.scrollContainer);
		viewFlipper = (ViewFlipper) v.findViewById(R.id.layout_listContainer);
		listToggle = (ImageView) v.findViewById(R.id.imageView_list);
		gridToggle = (ImageView) v.findViewById(R.id.imageView_grid);
		this.dotView = (ImageView) v.findViewById(R.id.imageView_dot);
		this.gridRecycler = (PageRecyclerView) v.findViewById(R.id.recyclerView_grid);
		this.listRecycler = (PageRecyclerView) v.findViewById(R.id.recyclerView_list);
		this.loginRecycler = (RecyclerView) v.findViewById(R.id.recyclerView_login);
		recordDialog = new RecordMoreDialog(getActivity(), this);
	}

	@Override
	protected void initData(View v) {
		// The presenter must exist before refreshUserInfo runs below, since a stored user makes it
		// call presenter.loadRecords at once.
		presenter = new MainPersonalPresenterImpl(this);

		// Two columns, scrolling vertically.
		gridRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		gridAdapter = new PersonalPicAdapter(this);
		gridRecycler.setAdapter(gridAdapter);

		listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		listAdapter = new RecordListAdapter(this, true);
		listRecycler.setAdapter(listAdapter);

		loginRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		loginRecycler.setAdapter(new LoginAdapter(this));

		// Runs last, after both record adapters are set, because a logged-in user starts loading
		// records straight away.
		refreshUserInfo();
	}

	/**
	 * Assigned in initData; onHiddenChanged and refreshUserInfo both dereference it and so rely on
	 * initData having run.
	 */
	MainPersonalPresenter presenter;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only a logged-in user is reloaded when the page becomes visible again, and the uid comes
		// from SharedPreferencesUtil rather than from the user field.
		if (!hidden && AppContext.isLogin()) {
			presenter.loadUserInfo(SharedPreferencesUtil.getInstance().getUid());
		}
	}

	@Override
	protected boolean shouldLazyLoad() {
		return true;
	}

	/**
	 * Rebinds every header view from the stored User and picks the record view to show; final, so
	 * subclasses cannot replace it.
	 */
	final void refreshUserInfo() {
		user = SharedPreferencesUtil.getInstance().getUser();
		if (user != null) {
			// The username is cut by StringUtils.truncate with a limit of 24 before it becomes the
			// title.
			this.toolbar.setTitle(StringUtils.truncate(user.username, 24));

			// personal_unread and newfriend_unread are static counters on AppContext; any count
			// above zero picks the second message icon or shows the new-friend dot.
			if (AppContext.personal_unread > 0) {
				toolbar.setLeftImageView(R.drawable.icon_personal_message_2);
			} else {
				toolbar.setLeftImageView(R.drawable.icon_personal_message_1);
			}
			if (AppContext.newfriend_unread > 0) {
				this.dotView.setVisibility(View.VISIBLE);
			} else {
				this.dotView.setVisibility(View.INVISIBLE);
			}
			// The suffix is concatenated onto the stored avatar URL as it is, before the whole
			// string is parsed into a Uri.
			this.avatarView.setImageURI(Uri.parse(user.avatar + "@200w_1x.webp"));
			refreshCounts();
			this.friendNumView.setText(String.valueOf(user.friend_num));
			this.descView.setText(user.description);
			genderView.setVisibility(View.VISIBLE);
			// Gender "1" shows the male icon and "2" the female icon; any other value hides it,
			// and calling equals on the literal sends a null gender to that else branch without an
			// exception.
			if ("1".equals(user.gender)) {
				genderView.setImageResource(R.drawable.icon_man);
			} else if ("2".equals(user.gender)) {
				genderView.setImageResource(R.drawable.icon_female);
			} else {
				genderView.setVisibility(View.INVISIBLE);
			}
			// Records are requested only when a user is stored; the logged-out branch loads
			// nothing.
			presenter.loadRecords(user.uid, true);
			// The list toggle is disabled because list mode is what is about to be shown; the
			// switch is posted to the flipper, so it runs on a later pass of the main loop.
			listToggle.setEnabled(false);
			gridToggle.setEnabled(true);
			viewFlipper.post(new PersonalShowListTask(this));
		} else {
			// Title used when no user is stored; every count is reset to 0 so nothing from an
			// earlier user stays visible.
			this.toolbar.setTitle("未登录");
			this.avatarView.setImageURI(Uri.parse("res://x/2130837898"));
			this.genderView.setVisibility(View.INVISIBLE);
			this.friendNumView.setText(String.valueOf(0));
			this.favNumView.setText(String.valueOf(0));
			this.descView.setText("");
			toolbar.setLeftImageView(R.drawable.icon_personal_message_1); // no unread marks left of the last user
			this.dotView.setVisibility(View.INVISIBLE);
			// The error state is posted to the flipper in the same way as the list state in the
			// other branch.
			viewFlipper.post(new PersonalShowErrorTask(this));
		}
	}

	/**
	 * Each of these three helpers only wraps a task around this fragment and passes it to
	 * runOnUiThreadSafe; the task, not the helper, updates the views.
	 */
	final void refreshCounts() {
		runOnUiThreadSafe(new PersonalFavCountUpdater(this));
	}

	final void refreshFavNum() {
		runOnUiThreadSafe(new PersonalMessageIconUnread(this));
	}

	final void refreshFriendNum() {
		runOnUiThreadSafe(new PersonalRedDotShower(this));
	}

	@Override
	protected void setListener(View v) {
		this.toolbar.setRightListener(new PersonalSettingClickListener(this));
		this.toolbar.setLeftListener(new PersonalMessageClickListener(this));
		favNumView.setOnClickListener(this);
		friendNumView.setOnClickListener(this);
		descView.setOnClickListener(this);
		// Taps on the header, the fav and friend labels and the location icon all land in onClick,
		// which dispatches by view id.
		v.findViewById(R.id.layout_head).setOnClickListener(this);
		v.findViewById(R.id.textView_fav).setOnClickListener(this);
		v.findViewById(R.id.textView_friend).setOnClickListener(this);
		v.findViewById(R.id.imageView_location).setOnClickListener(this);
		listToggle.setOnClickListener(this);
		gridToggle.setOnClickListener(this);

		// The grid and the list each get their own load-next listener, while a pull to refresh
		// goes to PersonalRefreshListener.
		gridRecycler.setLoadNextListener(new PersonalPageLoadListener(this));
		listRecycler.setLoadNextListener(new PersonalLoadMoreListener(this));
		refreshLayout.setOnRefreshListener(new PersonalRefreshListener(this));
	}

	@Override
	protected void releaseViews() {
		// Unregisters the object registered in createView; getActivity is called again here, so
		// the fragment must still be attached.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_friend_num:
			case R.id.textView_friend:
				// The new-friend dot is cleared on any tap on the friend count or label, whether
				// or not a user is logged in.
				dotView.setVisibility(View.INVISIBLE);
				if (AppContext.isLogin()) {
					PlayerMainActivity.launch(getActivity());
				} else {
					AppContext.launchLogin(getActivity());
				}
				break;
			case R.id.imageView_location:
				// user is passed on as it is, which is null when nothing is stored.
				PersonalFootprintActivity.luanch(getActivity(), user);
				break;
			case R.id.layout_head:
				SettingEditPhotoActivity.luanch(getActivity());
				break;
			case R.id.textView_desc:
				SettingEditIntroActivity.luanch(getActivity());
				break;
			case R.id.textView_fav:
			case R.id.textView_fav_num:
				PersonalFavActivity.luanch(getActivity());
				break;
			case R.id.imageView_list:
				// The list toggle shows flipper child 0 and the grid toggle child 1;
				// scrollContainer is then given the child now on screen so it scrolls the right
				// view.
				if (user != null) {
					listToggle.setEnabled(false);
					gridToggle.setEnabled(true);
					viewFlipper.setDisplayedChild(0);
					scrollContainer.setCurrentList(viewFlipper.getCurrentView());
				} else {
					AppContext.launchLogin(getActivity());
				}
				break;
			case R.id.imageView_grid:
				if (user != null) {
					listToggle.setEnabled(true);
					gridToggle.setEnabled(false);
					viewFlipper.setDisplayedChild(1);
					scrollContainer.setCurrentList(viewFlipper.getCurrentView());
				} else {
					AppContext.launchLogin(getActivity());
				}
				break;
		}
	}

	@Override
	public void setHeader(Trip trip) {

	}

	@Override
	public void showLoading() {
		// Uses postOnAnimation, so the spinner on refreshLayout changes on its next animation
		// frame rather than inside this call.
		ViewCompat.postOnAnimation(refreshLayout,
			new PersonalShowRefreshTask(this));
	}

	@Override
	public void hideLoading() {
		ViewCompat.postOnAnimation(refreshLayout,
			new PersonalHideRefreshTask(this));
	}

	@Override
	public void toastMessage(String message, int duration) {
		runOnUiThreadSafe(new PersonalToastWithDurationTask(this, message, duration));
	}

	@Override
	public Activity getUIContext() {
		return getActivity();
	}

	@Override
	public void showRecordActionDialog(Record record) {
		// The single dialog built in initView is reused for every record.
		recordDialog.showRecord(record);
	}

	@Override
	public void setLoadState(PageState state) {
		runOnUiThreadSafe(new PersonalStateTask(this, state));
	}

	@Override
	public void addItem(ArrayList<Record> items, boolean isRefresh) {
		runOnUiThreadSafe(new PersonalRecordsTask(this, items, isRefresh));
	}
}
