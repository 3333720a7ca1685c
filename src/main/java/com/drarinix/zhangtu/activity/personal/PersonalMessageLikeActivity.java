/*
 * Lists like messages for the logged-in user in a swipe-to-refresh list. refreshData calls
 * MessageApi.likeMessage with the user id stored in SharedPreferencesUtil. MessageLikeCallback,
 * which is handed this activity, delivers the result, and showData puts it into the
 * PersonalLikeAdapter. The activity itself is the swipe listener and the LoadingView2, and its
 * show, hide and toast calls are posted to the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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

public class PersonalMessageLikeActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadingView2 {
    SwipeRefreshLayout swipeRefreshLayout;
    private PageRecyclerView recyclerView;

    private PersonalLikeAdapter adapter;

    private static final String TAG = PersonalMessageLikeActivity.class.getSimpleName();

    public static void luanch(Activity context) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(context, PersonalMessageLikeActivity.class);
            context.startActivity(intent);
        } else {
            AppContext.launchLogin(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message_like);
    }


    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalLikeAdapter(this);
        // The adapter is set to mode 0 before it is attached to the list.
        adapter.setMode(0);
        recyclerView.setAdapter(adapter);
        refreshData();
    }

    public void refreshData() {
        // The request tag joins this class's simple name with a fixed suffix; each pull-to-refresh
        // repeats this same request.
        MessageApi.likeMessage(SharedPreferencesUtil.getInstance().getUid(), TAG + "share_list", new MessageLikeCallback(this));
    }


    void showData(MessageLikeAndShareData ds) {
        // Entries are added with the flag true, then the page state is set to End, so this one
        // response fills the list and paging is marked as finished.
        adapter.addEntries(ds.list, true);
        recyclerView.setState(PageState.End);
        adapter.notifyDataSetChanged();
    }

    public void loadNext() {

    }

    @Override
    protected void setListener() {
        ((CngToolBar) findViewById(R.id.cngToolBar)).setLeftListener(new BackClickListener(this));
        recyclerView.setLoadNextListener(new LoadNextListener(this));
        // A swipe calls onRefresh, which reloads through the same refreshData.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        refreshData();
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
    public void showLoading() {
        // Guards against calls made before initView has found the layout. The post runs the
        // spinner change on the UI thread.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new ShowRefreshTask(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new HideRefreshTask(this));
        }
    }

    @Override
    public void toastMessage(String message, int showTime) {
        // May be called from the request callback's thread, so the toast is posted to the UI
        // thread.
        runOnUiThread(new ToastTask(this, message, showTime));
    }
}
