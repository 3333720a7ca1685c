/*
 * Screen listing the share messages of the logged-in user. initData builds a linear list with a
 * PersonalLikeAdapter in mode 1 and starts the request. MessageShareCallback and ShareResponseTask
 * carry the response back to showShareData on the main thread. Pull-to-refresh repeats the same
 * request, and loading state is shown by posting runnables to the SwipeRefreshLayout.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.PersonalLikeAdapter;
import com.drarinix.zhangtu.bean.message.MessageLikeAndShareData;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.MessageApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;

public class PersonalMessageShareActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadingView2, View.OnClickListener {
    private static final String TAG = PersonalMessageShareActivity.class.getSimpleName();
    private PageRecyclerView recyclerView;
    private PersonalLikeAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    /**
     * Opens the screen only when logged in; otherwise the login screen is launched instead.
     */
    public static void luanch(Activity context) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(context, PersonalMessageShareActivity.class);
            context.startActivity(intent);
        } else {
            AppContext.launchLogin(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message_share);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalLikeAdapter(this);
        adapter.setMode(1);
        recyclerView.setAdapter(adapter);
        refreshData();
    }

    public void refreshData() {
        // The user id comes from SharedPreferencesUtil, and the request is tagged with the class
        // name plus "share_list".
        MessageApi.shareMessage(SharedPreferencesUtil.getInstance().getUid(), TAG + "share_list", new MessageShareCallback(this));
    }

    void showShareData(MessageLikeAndShareData data) {
        // The whole list from one response is added in a single call and the pager is set to End,
        // so this screen shows one page and loadNext only logs.
        adapter.addEntries(data.list, true);
        recyclerView.setState(PageState.End);
        adapter.notifyDataSetChanged();
    }

    public void loadNext() {
        Logger.debug("zhangsan", "load next");
    }

    @Override
    protected void setListener() {
        ((CngToolBar) findViewById(R.id.cngToolBar)).setLeftListener(new MessageShareFinishListener(this));
        // The toolbar's left button and paging go through helper listener classes, and this
        // activity is registered only as the refresh listener.
        recyclerView.setLoadNextListener(new MessageShareLoadNextListener(this));
        refreshLayout.setOnRefreshListener(this);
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
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView has found the layout. Posting queues
        // the spinner change on the view's message queue instead of making it at once.
        if (refreshLayout != null) {
            refreshLayout.post(new MessageShareShowRefreshRunnable(this));
        }

    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null)
            refreshLayout.post(new MessageShareHideRefreshRunnable(this));
    }

    @Override
    public void toastMessage(String msg, final int type) {
        // Toasts go through runOnUiThread, so callers on any thread can use this method.
        runOnUiThread(new MessageShareToastRunnable(this, msg, type));
    }
}
