/*
 * Shows the up-votes of the one user whose uid is passed to launch. initView binds the views and
 * installs an UpVoteAdapter, and initData relies on those bound fields to set the toolbar title
 * before it starts the first request. setListener wires back navigation and pull-to-refresh, and
 * pull-to-refresh goes through the same getData path as the first load. getData fetches up-votes
 * for userId and delivers them to an UpVoteSubscriber built with this activity. showLoading,
 * hideLoading and toastMessage are the LoadingView2 callbacks that drive the refresh spinner and
 * toasts.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.ApiService;
import com.drarinix.lib.server.zhangtu.bean.UpVote;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.view.CngToolBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 赞赏列表
 */
public class PersonalLikeActivity extends BaseBackActivity implements LoadingView2 {
    @BindView(R.id.cngToolBar)
    CngToolBar cngToolBar;
    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;
    @BindView(R.id.recyclerView)
    PageRecyclerView recyclerView;
    com.drarinix.zhangtu.adapter.UpVoteAdapter adapter;
    private Unbinder unbinder;
    /**
     * Set from the uid extra in initData, and used by every getData request, so refreshes reload
     * the same user's list.
     */
    private String userId;
    private Subscriber<UpVote> likeSubscriber;

    public static void launch(Activity context, String uid, String username) {
        Intent intent = new Intent(context, PersonalLikeActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_like);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request still in flight, so its callbacks no longer reach views that unbind is
        // about to clear.
        if (likeSubscriber != null) {
            likeSubscriber.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    protected void initView() {
        // Must run before anything below and before initData and setListener, because they all
        // dereference the bound fields.
        unbinder = ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new com.drarinix.zhangtu.adapter.UpVoteAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("uid");
        String username = getIntent().getStringExtra("username");
        User me = com.drarinix.zhangtu.utils.UserManager.getInstance().getUser();
        // TextUtils.equals treats two nulls as equal and otherwise uses equals, so a missing uid
        // extra does not throw here.
        if (me != null && TextUtils.equals(userId, me.uid)) {
            cngToolBar.setTitle("我的赞赏");
        } else {
            // String concatenation prints null, so with a null username extra and a uid that is
            // not the signed-in user's, the title reads "null的赞赏".
            cngToolBar.setTitle(username + "的赞赏");
        }
        getData();
    }

    /**
     * Runs on the first load and on every pull-to-refresh. The field keeps only the newest
     * subscriber, and the previous one is unsubscribed before it is replaced.
     */
    public void getData() {
        if (likeSubscriber != null) {
            likeSubscriber.unsubscribe();
        }

        likeSubscriber = new UpVoteSubscriber(this);
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // the subscriber receives them on the UI thread.
        ApiService.getUserService().getUpVotes(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likeSubscriber);
    }

    @Override
    protected void setListener() {
        cngToolBar.setLeftListener(new CngToolBar.OnLeftListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // Each pull restarts the request through getData, which unsubscribes the earlier
        // subscriber, so overlapping pulls leave only the latest one active.
        layout_swipe.setOnRefreshListener(new com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public void showLoading() {
        if (layout_swipe != null) {
            // Posting queues the change on the view's UI thread, so callers on any thread can
            // request it.
            layout_swipe.post(new Runnable() {
                @Override
                public void run() {
                    layout_swipe.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (layout_swipe != null) {
            layout_swipe.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable, because unbind may clear the field
                    // between posting and running.
                    if (layout_swipe != null) layout_swipe.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        ToastUtil.showByType(message, duration); // it posts to the main thread itself
    }

}
