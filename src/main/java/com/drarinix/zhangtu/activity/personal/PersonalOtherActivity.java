/*
 * Profile screen for another user, opened with that user's uid and name. handleIntent sets up two
 * pages inside a ViewFlipper: a record list and a two-column staggered picture grid. It then
 * creates a PersonalOtherPresenterImpl, passing it this activity, and asks it for the user info.
 * The UserInfoView methods each wrap their work in a runnable, handed to runOnUiThread or posted
 * to the SwipeRefreshLayout. One local broadcast receiver, registered in onCreate and removed in
 * onDestroy, listens for events from elsewhere in the app.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.PersonalPicAdapter;
import com.drarinix.zhangtu.adapter.RecordListAdapter;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.UserInfoView;
import com.drarinix.zhangtu.presenter.PersonalOtherPresenter;
import com.drarinix.zhangtu.presenter.PersonalOtherPresenterImpl;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.ScrollContainer;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 其它人的Activity
 */
public class PersonalOtherActivity extends BaseBackActivity implements View.OnClickListener, UserInfoView {
    SimpleDraweeView headView;
    TextView descView;
    ImageView genderView;
    CngToolBar toolBar;
    SwipeRefreshLayout swipeRefresh;
    private ScrollContainer scrollContainer;
    private ViewFlipper listContainer;
    private ImageView listButton, gridButton;
    PageRecyclerView gridRecycler;
    PersonalPicAdapter gridAdapter;
    PageRecyclerView listRecycler;
    RecordListAdapter listAdapter;
    private String uid;
    private String username;
    PersonalOtherPresenter presenter;
    User user;
    /**
     * Created together with the field, so it exists before onCreate registers it.
     */
    private BroadcastReceiver receiver = new OtherShareResultReceiver(this);

    /**
     * 发起其它人的界面
     */
    public static void luanch(Activity context, String uid, String name) {
        Intent intent = new Intent(context, PersonalOtherActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("username", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_other);
        // Local broadcasts for shares, likes, comments, favourites, fav sync, record removal, trip
        // hiding, record edits and login all go to the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_LIKE_SUCCESS);
        filter.addAction("record_or_trip_comment_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
        filter.addAction("action_record_delete");
        filter.addAction("action_record_unshow_trip");
        filter.addAction(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered from the same LocalBroadcastManager instance that was used
        // in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        headView = (SimpleDraweeView) findViewById(R.id.draweeView_head);
        descView = (TextView) findViewById(R.id.textView_desc);
        genderView = (ImageView) findViewById(R.id.imageView_gender);
        scrollContainer = (ScrollContainer) findViewById(R.id.scrollContainer);
        listContainer = (ViewFlipper) findViewById(R.id.layout_listContainer);
        listButton = (ImageView) findViewById(R.id.imageView_list);
        gridButton = (ImageView) findViewById(R.id.imageView_grid);
        gridRecycler = (PageRecyclerView) findViewById(R.id.recyclerView_grid);
        listRecycler = (PageRecyclerView) findViewById(R.id.recyclerView_list);
        // The record dialog is built here, so showRecordActionDialog must not be called before
        // initView.
        recordDialog = new RecordMoreDialog(this, this);
    }

    @Override
    protected void initData() {
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // The disabled button marks the mode in use. The flipper starts on child 0, the list page,
        // so list mode starts out disabled.
        listButton.setEnabled(false);
        // scrollContainer is told which page is visible, and every mode switch below repeats this
        // call after changing the displayed child.
        scrollContainer.setCurrentList(listContainer.getCurrentView());
        gridRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // New adapters are made on every call, so a new intent starts with an empty list and an
        // empty grid.
        gridAdapter = new PersonalPicAdapter(this);
        gridRecycler.setAdapter(gridAdapter);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new RecordListAdapter(this, true);
        listRecycler.setAdapter(listAdapter);
        uid = intent.getStringExtra("uid");
        username = intent.getStringExtra("username");
        // With a missing uid or name the screen closes, and no presenter is created or asked to
        // load.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(username)) {
            finish();
        } else {
            toolBar.setTitle(username);
            presenter = new PersonalOtherPresenterImpl(this, uid);
            presenter.loadUserInfo();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the full setup with its own extras, replacing the adapters and the
        // presenter.
        handleIntent(intent);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new OtherFinishListener(this));
        findViewById(R.id.imageView_location).setOnClickListener(this);
        listButton.setOnClickListener(this);
        gridButton.setOnClickListener(this);
        findViewById(R.id.button_trip).setOnClickListener(this);
        // Grid and list paging each have their own load-next listener, and refresh goes through
        // OtherRefreshListener.
        gridRecycler.setLoadNextListener(new OtherFavLoadNextListener(this));

        listRecycler.setLoadNextListener(new OtherFavLoadNextRetryListener(this));
        swipeRefresh.setOnRefreshListener(new OtherRefreshListener(this));
    }

    @Override
    public void refreshUserInfo(User user) {
        // The user is handed to OtherBindUserRunnable on the main thread; the package-visible user
        // field is not assigned anywhere in this class.
        runOnUiThread(new OtherBindUserRunnable(this, user));
    }

    public void showEmptyUI() {

    }

    public void showListUI() {

    }

    @Override
    public void setHeader(Trip trip) {
    }

    final void updateUi() {
        // Package-visible helper that runs OtherLoadTripsRunnable through runOnUiThread.
        runOnUiThread(new OtherLoadTripsRunnable(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_location:
                // The footprint screen needs the loaded user, so the tap does nothing until user
                // is set.
                if (user != null)
                    PersonalFootprintActivity.luanch(this, user);
                break;
            case R.id.button_trip:
                // The trip list reuses the uid and name taken from the intent.
                PersonalTripListActivity.luanch(this, uid, username);
                break;
            case R.id.imageView_list:
                // List mode disables the list button, enables the grid button and shows child 0.
                // Grid mode below mirrors this with child 1.
                listButton.setEnabled(false);
                gridButton.setEnabled(true);
                listContainer.setDisplayedChild(0);
                scrollContainer.setCurrentList(listContainer.getCurrentView());
                break;
            case R.id.imageView_grid:
                listButton.setEnabled(true);
                gridButton.setEnabled(false);
                listContainer.setDisplayedChild(1);
                scrollContainer.setCurrentList(listContainer.getCurrentView());
                break;
        }

    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView, and the spinner change is posted to
        // the layout rather than made directly.
        if (swipeRefresh != null) {
            swipeRefresh.post(new OtherShowRefreshRunnable(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefresh != null) {
            swipeRefresh.post(new OtherHideRefreshRunnable(this));
        }
    }

    @Override
    public void toastMessage(String msg, final int type) {
        // Toast work moves to the main thread, carrying the message and its type code.
        runOnUiThread(new OtherToastRunnable(this, msg, type));
    }

    @Override
    public Activity getUIContext() {
        // Returns the activity itself as the UI context for the view contract.
        return this;
    }

    private RecordMoreDialog recordDialog;

    @Override
    public void showRecordActionDialog(Record record) {
        recordDialog.showRecord(record);
    }

    @Override
    public void setLoadState(PageState pageState) {
        // Page state is applied on the main thread by OtherSetPageStateRunnable.
        runOnUiThread(new OtherSetPageStateRunnable(this, pageState));
    }

    @Override
    public void addItem(ArrayList<Record> dataArray, boolean first) {
        // The records and the first flag are handed together to OtherAddRecordsRunnable on the
        // main thread.
        runOnUiThread(new OtherAddRecordsRunnable(this, dataArray, first));
    }
}
