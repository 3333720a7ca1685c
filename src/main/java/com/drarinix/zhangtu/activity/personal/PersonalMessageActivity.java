/*
 * Lists the user's messages in a PageRecyclerView inside a swipe-to-refresh layout. Loading goes
 * through MessageListPresenterImpl, which is given this activity as its MessageListView.
 * refreshData asks the presenter to load. Results, toasts and the refresh spinner come back
 * through the view methods, each posted to the UI thread or to the swipe layout. A static instance
 * points to the live activity between onCreate and onDestroy.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.PersonalMessageAdapter;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.drarinix.zhangtu.contract.MessageListView;
import com.drarinix.zhangtu.presenter.MessageListPresenter;
import com.drarinix.zhangtu.presenter.MessageListPresenterImpl;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;

public class PersonalMessageActivity extends BaseBackActivity implements View.OnClickListener, MessageListView {
    SwipeRefreshLayout swipeRefreshLayout;
    PageRecyclerView recyclerView;

    private MessageListPresenter presenter;
    private LoadingDialog2 loadingDialog;

    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the open screen through
     * it; it is null whenever none exists.
     */
    public static PersonalMessageActivity instance;

    PersonalMessageAdapter adapter;

    public static final String TAG = PersonalMessageActivity.class.getSimpleName();

    public static void luanch(Activity context) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(context, PersonalMessageActivity.class);
            context.startActivity(intent);
        } else {
            AppContext.launchLogin(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // Uses the recycler view found in initView, so initView must run first.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalMessageAdapter(this);
        recyclerView.setAdapter(adapter);
        loadingDialog = new LoadingDialog2(this);


        // The presenter gets this activity as its view, so its results return through
        // handleMessageListResult and the loading calls below.
        presenter = new MessageListPresenterImpl(this);

        refreshData();
    }

    public void refreshData() {
        presenter.loadMessages();
    }

    public void loadNext() {

    }

    @Override
    protected void setListener() {
        ((CngToolBar) findViewById(R.id.cngToolBar)).setLeftListener(new FinishClickListener(this));
        recyclerView.setLoadNextListener(new LoadNextListener2(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // adapter is created in initData, so setListener must run after it or this call fails on
        // null.
        adapter.setListener(new MessageItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
        }
    }


    @Override
    public void handleMessageListResult(MessageData data) {
        // Presenter results may arrive on any thread, so the list update is posted to the UI
        // thread.
        runOnUiThread(new DataLoadedRunnable(this, data));
    }


    @Override
    public void showToastMessage(String msg, int length) {
        runOnUiThread(new ShowToastRunnable(this, msg, length));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {

        // Guards against calls made before initView has found the layout. Posting to the view runs
        // the spinner change on the UI thread.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new ShowRefreshingRunnable(this));
        }
    }

    @Override
    public void hideLoaddingDialog() {
        if (swipeRefreshLayout != null) {
            // Same guard and posting as showLoaddingDialog, this time turning the spinner off.
            swipeRefreshLayout.post(new HideRefreshingRunnable(this));
        }
    }
}
