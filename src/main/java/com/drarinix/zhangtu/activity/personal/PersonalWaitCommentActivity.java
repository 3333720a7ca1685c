/*
 * Lists Scenic items for the signed-in user, page by page, in a pull-to-refresh list. A
 * PersonalWaitCommentPresenter loads the data and calls back through PersonalWaitCommentView to
 * set the list state, the next page number and the rows in a WaitCommentAdapter. The page field is
 * the shared cursor: the presenter advances it through setNextPage, and a CommentEvent on RxBus
 * resets it to 1 and reloads. The activity registers with RxBus in onCreate and unregisters in
 * onDestroy.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.core.net.CacheManager;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.event.CommentEvent;
import com.drarinix.zhangtu.adapter.WaitCommentAdapter;
import com.drarinix.zhangtu.mvp.presenter.PersonalWaitCommentPresenter;
import com.drarinix.zhangtu.mvp.view.PersonalWaitCommentView;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.List;

public class PersonalWaitCommentActivity extends BaseBackActivity implements PersonalWaitCommentView {

    @BindView(R.id.cngToolBar)
    CngToolBar mToolbar;
    @BindView(R.id.recyclerView_wait_comment_list)
    PageRecyclerView recyclerView_wait_comment_list;
    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;

    PersonalWaitCommentPresenter presenter;
    private WaitCommentAdapter adapter;

    private Unbinder unbinder;

    /**
     * Starts at 1. setNextPage moves it forward, onComentEvent puts it back to 1, and it is the
     * page handed to loadData.
     */
    int page=1;//页码

    /**
     * Opens this screen only when UserManager has a user; otherwise the caller is sent to
     * LoginActivity instead.
     */
    public static void launch(Activity context) {
        if (UserManager.getInstance().getUser() != null) {
            context.startActivity(new Intent(context, PersonalWaitCommentActivity.class));
        } else {
            LoginActivity.luanch(context);
        }
    }

    @Subscribe
    public void onComentEvent(CommentEvent commentEvent){
        page=1;
        presenter.loadData(page, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_wait_comment);
        // Registration lets @Subscribe methods such as onComentEvent receive events; it is paired
        // with unregister in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // The layout manager is set here, and initData attaches the adapter afterwards.
        recyclerView_wait_comment_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        adapter = new WaitCommentAdapter();
        recyclerView_wait_comment_list.setAdapter(adapter);

        presenter = new PersonalWaitCommentPresenter(this);
        // On a new activity page is 1 here, so the first load asks for the first page.
        presenter.loadData(page, true);
    }

    @Override
    protected void setListener() {
        mToolbar.setLeftListener(new WaitCommentLeftListener(this));
        layout_swipe.setOnRefreshListener(new WaitCommentRefreshListener(this));
        recyclerView_wait_comment_list.setLoadNextListener(new WaitCommentLoadNextListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheManager.remove("PersonalWaitCommentPresenter"); // the page still due would reach the unbound list
        unbinder.unbind();
        // Stops RxBus from delivering CommentEvent to this activity after it is destroyed.
        RxBus.get().unregister(this);
    }



    @Override
    public void setViewState(PageState pageState) {
        recyclerView_wait_comment_list.setState(pageState);
    }

    @Override
    public void setNextPage(int page) {
        // The presenter reports which page to request next; the activity only stores it for the
        // next loadData.
        this.page=page;
    }

    @Override
    public void setListData(List<Scenic> scenicList, boolean isFresh) {
        // The list is passed on as given, without a copy, together with the isFresh flag.
        adapter.addItems(scenicList, isFresh);
    }

    @Override
    public void showToastMessage(String msg, int type) {
        ToastUtils.show(msg,type);
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        if (layout_swipe!=null) {
            // Posted so the spinner change runs later from the view's queue, not during the
            // current call.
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
        if (layout_swipe!=null) {
            layout_swipe.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because unbind may null the field before the posted runnable
                    // runs.
                    if (layout_swipe != null) layout_swipe.setRefreshing(false);
                }
            });
        }
    }

}
