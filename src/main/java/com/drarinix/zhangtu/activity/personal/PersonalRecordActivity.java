/*
 * Opens through launch only for a signed-in user and shows records in a paged list with
 * pull-to-refresh and load-more, handing all loading to a RecordPresenter. initData builds the
 * RecordListAdapter, creates the presenter with this activity as its RecordView, attaches it and
 * requests the first load. Refresh repeats loadData(true), and reaching the end of the list calls
 * loadData(false). The RecordView callbacks apply results to the list and spinner, getAdapter
 * exposes the adapter, and showRecordActionDialog opens the RecordMoreDialog for one record.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseRecordAdapter;
import com.drarinix.zhangtu.mvp.view.RecordView;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;

import java.util.ArrayList;

/**
 * 我的记录
 */
public class PersonalRecordActivity extends BaseBackActivity implements RecordView {

    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;
    @BindView(R.id.pageRecyclerView)
    PageRecyclerView mPageRecyclerView;
    @BindView(R.id.cngToolBar)
    CngToolBar mToolbar;

    private Unbinder unbinder;

    /**
     * A null user from UserManager sends the caller to the login screen instead of opening the
     * list.
     */
    public static void launch(Activity context) {
        if (com.drarinix.zhangtu.utils.UserManager.getInstance().getUser() != null) {
            context.startActivity(new Intent(context, PersonalRecordActivity.class));
        } else {
            LoginActivity.luanch(context);
        }
    }

    com.drarinix.zhangtu.mvp.presenter.RecordPresenter presenter;
    private com.drarinix.zhangtu.adapter.RecordListAdapter adapter;

    private RecordMoreDialog actionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_record);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // Created once here and reused by every showRecordActionDialog call.
        actionDialog = new RecordMoreDialog(this, this);
    }

    @Override
    protected void initData() {
        adapter = new com.drarinix.zhangtu.adapter.RecordListAdapter(this, true);
        mPageRecyclerView.setAdapter(adapter);
        mPageRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter = new com.drarinix.zhangtu.mvp.presenter.RecordPresenter(this);
        // attach comes before the first loadData and is paired with detach in onDestroy.
        presenter.attach();
        // Passes the same true flag as pull-to-refresh, whereas load-more passes false.
        presenter.loadData(true);
    }

    @Override
    protected void setListener() {
        layout_swipe.setOnRefreshListener(new com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData(true);
            }
        });

        mPageRecyclerView.setLoadNextListener(new PageRecyclerView.LoadNextListener() {
            @Override
            public void loadNext() {
                presenter.loadData(false);
            }
        });

        mToolbar.setLeftListener(new CngToolBar.OnLeftListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach runs before unbind and matches the attach made in initData.
        presenter.detach();
        unbinder.unbind();
    }

    @Override
    public Activity getUIContext() {
        return this;
    }

    @Override
    public void setLoadState(PageState loadState) {
        // The null checks here and in addItem cover calls that arrive after unbind has cleared the
        // field or before initData has built the adapter.
        if (mPageRecyclerView != null) {
            mPageRecyclerView.setState(loadState);
        }
    }

    @Override
    public void addItem(ArrayList<Record> records, boolean refresh) {
        if (adapter != null) {
            // refresh is forwarded unchanged, so the adapter decides how the new records combine
            // with the current ones.
            adapter.updateRecords(records, refresh);
        }
    }

    @Override
    public void setHeader(Trip trip) {

    }

    public void showEmptyUI() {

    }

    public void showListUI() {

    }

    @Override
    public BaseRecordAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showRecordActionDialog(Record record) {
        // Reuses the single dialog created in initView, so initView must have run first.
        actionDialog.showRecord(record);
    }

    @Override
    public void showLoading() {
        if (layout_swipe != null) {
            // Posted to the view's queue, so the spinner change runs on the UI thread whichever
            // thread calls this.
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
                    // Checked again when the runnable runs, since unbind may null the field after
                    // posting.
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
