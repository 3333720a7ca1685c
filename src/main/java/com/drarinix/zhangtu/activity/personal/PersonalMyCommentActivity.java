/*
 * Opens through launch only for a signed-in user and lists comments page by page, with
 * pull-to-refresh and load-more. A MyCommentPresenter built with this activity takes page
 * requests. The MyCommentView callbacks setNextPage, setListData, setViewState and the loading and
 * toast methods apply results to nextPage, the adapter, the list state and the spinner. nextPage
 * is the state shared between setNextPage and the three places that request data. Registering with
 * RxBus in onCreate lets RecommendEvent and CommentEvent posts either update the adapter in place
 * or reload from the first page.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.core.net.CacheManager;
import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.event.CommentEvent;
import com.drarinix.zhangtu.event.RecommendEvent;
import com.drarinix.zhangtu.mvp.presenter.CommentItemPresenter;
import com.drarinix.zhangtu.mvp.view.MyCommentView;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.List;

/**
 * 我的评论
 */
public class PersonalMyCommentActivity extends BaseBackActivity implements MyCommentView {

    private Unbinder unbinder;

    @BindView(R.id.cngToolBar)
    CngToolBar mToolbar;
    @BindView(R.id.recyclerView_mycomment_list)
    PageRecyclerView recyclerView_mycomment_list;

    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;

    com.drarinix.zhangtu.mvp.presenter.MyCommentPresenter presenter;
    private com.drarinix.zhangtu.adapter.CommentListAdapter adapter;
    private CommentItemPresenter adapterCallback;

    /**
     * Page number handed to the presenter. It starts at 1 until setNextPage reports the next page.
     * A pull-to-refresh or a comment event without an id sets it back to 1.
     */
    int nextPage = 1;

    /**
     * While this activity is registered, RxBus calls this for each posted RecommendEvent. Only
     * type "12" is applied, and its value is passed to the adapter's updateLike.
     */
    @Subscribe
    public void onLikeEvent(RecommendEvent event) {
        if ("12".equals(event.type)) {
            adapter.updateLike(event.value);
        }
    }

    @Subscribe
    public void onComentEvent(CommentEvent event) {
        // A comment id means one known comment changed, so only that row is updated. An empty or
        // null id triggers a full reload instead: for example, nextPage 4 goes back to 1 and
        // loadData(1, true) is called.
        if (!TextUtils.isEmpty(event.commentId)) {
            adapter.updateComment(event.commentId);
        } else {
            nextPage = 1;
            presenter.loadData(nextPage, true);
        }

    }

    /**
     * Without a signed-in user, the login screen opens instead of this one.
     */
    public static void launch(Activity context) {
        if (com.drarinix.zhangtu.utils.UserManager.getInstance().getUser() != null) {
            context.startActivity(new Intent(context, PersonalMyCommentActivity.class));
        } else {
            LoginActivity.luanch(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_my_comment);
        // Paired with the unregister in onDestroy. While registered, the @Subscribe methods
        // receive posted events.
        RxBus.get().register(this);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        recyclerView_mycomment_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new com.drarinix.zhangtu.adapter.CommentListAdapter(this, true);
        recyclerView_mycomment_list.setAdapter(adapter);
        presenter = new com.drarinix.zhangtu.mvp.presenter.MyCommentPresenter(this);
        // The first load uses nextPage's default of 1.
        presenter.loadData(nextPage, true);
        adapterCallback = new CommentItemPresenter(this);
        adapter.setPresenter(adapterCallback);
    }

    @Override
    protected void setListener() {
        mToolbar.setLeftListener(new CngToolBar.OnLeftListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        layout_swipe.setOnRefreshListener(new com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes refresh start from the first page. It passes the same true
                // flag as the first load, unlike load-more's false.
                nextPage = 1;
                presenter.loadData(nextPage, true);
            }
        });

        recyclerView_mycomment_list.setLoadNextListener(new PageRecyclerView.LoadNextListener() {
            @Override
            public void loadNext() {
                // Uses whatever page setNextPage last stored. For example, after page 1 reports
                // next page 2, reaching the end of the list calls loadData(2, false).
                presenter.loadData(nextPage, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheManager.remove("MyCommentPresenter"); // the page still due would reach the unbound list
        // Unbinding nulls the three view fields, so code that runs after this point finds them
        // null.
        unbinder.unbind();
        RxBus.get().unregister(this);
    }

    @Override
    public void setViewState(PageState state) {
        recyclerView_mycomment_list.setState(state);
    }

    /**
     * Overwrites the page counter that the next load-more request reads.
     */
    @Override
    public void setNextPage(int next_page) {
        this.nextPage = next_page;
    }

    @Override
    public void setListData(List<Comment> list, boolean hasMore) {
        adapter.setData(list, hasMore);
    }

    @Override
    public void showToastMessage(String msg, int length) {
        ToastUtils.show(msg, length);
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        if (layout_swipe != null) {
            layout_swipe.post(new Runnable() {
                @Override
                public void run() {
                    layout_swipe.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoaddingDialog() {
        // Copied into a local so the posted runnable still has the view even if unbind nulls the
        // field before it runs.
        final SwipeRefreshLayout swipe = layout_swipe;
        if (swipe != null) {
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
        }
    }

}
