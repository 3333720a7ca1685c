/*
 * Shows the records for one tag in a paged list with pull-to-refresh, acting as the RecordView
 * that a RecordPresenter drives. launch passes the tag id and name as extras; initData reads them,
 * titles the toolbar, builds a presenter with the argument 3 and the tag id as query id, and loads
 * the first page. A swipe reloads from the start through loadData(true), and the list's load-next
 * callback asks for the following page through loadData(false). initView must run before initData
 * and setListener, because both use the views it binds.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseRecordAdapter;
import com.drarinix.zhangtu.adapter.RecordListAdapter;
import com.drarinix.zhangtu.mvp.presenter.RecordPresenter;
import com.drarinix.zhangtu.mvp.view.RecordView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;

import java.util.ArrayList;

public class RecordTagListActivity extends BaseBackActivity implements RecordView {
    @BindView(R.id.toolbar)
    CngToolBar cngToolBar;

    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;

    @BindView(R.id.pageRecyclerView)
    PageRecyclerView mPageRecyclerView;

    RecordPresenter presenter;
    RecordListAdapter adapter;
    private RecordMoreDialog actionDialog;

    private Unbinder unbinder;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void launch(Context context, String tagId, String tagName) {
        Intent intent = new Intent(context, RecordTagListActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", tagName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_tag_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned only in initView, so this relies on initView having run.
        unbinder.unbind();
        // presenter is null when initData never ran, hence the check.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        actionDialog = new RecordMoreDialog(this, this);
    }

    @Override
    protected void initData() {
        adapter = new RecordListAdapter(this, true);
        mPageRecyclerView.setAdapter(adapter);
        mPageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        String tagId = getIntent().getStringExtra("tagId");
        String tagName = getIntent().getStringExtra("tagName");
        cngToolBar.setTitle(tagName);
        // The query id is set before start and the first loadData(true), so the very first request
        // already carries this tag.
        presenter = new RecordPresenter(this, 3);
        presenter.setQueryId(tagId);
        presenter.start();
        presenter.loadData(true);
    }

    @Override
    protected void setListener() {
        cngToolBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true restarts paging from the first page, unlike loadNext below, which passes
                // false.
                presenter.loadData(true);
            }
        });
        mPageRecyclerView.setLoadNextListener(new PageRecyclerView.LoadNextListener() {
            @Override
            public void loadNext() {
                presenter.loadData(false);
            }
        });
    }

    @Override
    public Activity getUIContext() {
        return this;
    }

    @Override
    public void setLoadState(final PageState state) {
        // Routing each view change through runOnUiThread lets the presenter invoke these callbacks
        // from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPageRecyclerView.setLoadState(state);
            }
        });
    }

    @Override
    public void addItem(final ArrayList<Record> items, final boolean refresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updateRecords(items, refresh);
            }
        });
    }

    /**
     * Left empty: this screen has no trip header to fill.
     */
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

    /**
     * actionDialog is created in initView, so this needs initView to have run.
     */
    @Override
    public void showRecordActionDialog(Record record) {
        actionDialog.showRecord(record);
    }

    @Override
    public void showLoading() {
        if (layout_swipe != null) {
            // Posting to the layout runs setRefreshing on the UI thread; the outer null check
            // skips it once unbind has cleared the field.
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
                    // Checked again inside the runnable because unbind may null the field between
                    // posting and running.
                    if (layout_swipe != null) layout_swipe.setRefreshing(false);
                }
            });

        }
    }

    @Override
    public void toastMessage(final String msg, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RecordTagListActivity.this, msg, duration).show();
            }
        });

    }
}
