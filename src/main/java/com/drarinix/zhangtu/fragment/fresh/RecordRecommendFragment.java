/*
 * Shows a paged, swipe-to-refresh list of records from a RecordPresenter built with mode value 0,
 * laid out by fragment_record_recommend. initView binds the views and makes the action dialog.
 * initData installs a fresh adapter and LinearLayoutManager, then attaches the presenter and loads
 * with refresh true. setListener adds refresh, load-next and scroll listeners, and releaseViews
 * detaches the presenter before unbinding. Callbacks from the presenter through RecordView mostly
 * become task objects passed to runOnUiThreadSafe.
 */
package com.drarinix.zhangtu.fragment.fresh;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseRecordAdapter;
import com.drarinix.zhangtu.adapter.RecordListAdapter;
import com.drarinix.zhangtu.mvp.presenter.RecordPresenter;
import com.drarinix.zhangtu.mvp.view.RecordView;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;

import java.util.ArrayList;

public class RecordRecommendFragment extends AbsFragment implements RecordView
{
    /**
     * Kept through releaseViews, so a rebuilt view attaches the same presenter again.
     */
    RecordPresenter presenter;
    RecordListAdapter adapter;
    private Unbinder unbinder;
    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;
    @BindView(R.id.pageRecyclerView)
    PageRecyclerView mPageRecyclerView;
    @BindView(R.id.imb_back_to_top)
    View mImbBackToTop;

    private RecordMoreDialog actionDialog;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_record_recommend, container, false);
    }

    @Override
    protected void initView(View rootView)
    {
        // Fills the @BindView fields; setListener and initData read them, so they need this to
        // have run.
        unbinder = ButterKnife.bind(this, rootView);
        actionDialog = new RecordMoreDialog(getActivity(), this);
    }

    @Override
    protected void releaseViews()
    {
        // Needs presenter non-null, which only initData guarantees; detach runs before the views
        // are unbound.
        presenter.detach();
        unbinder.unbind();
    }

    @Override
    protected void initData(View rootView)
    {
        // Created anew on each initData, while the presenter may be old.
        adapter = new RecordListAdapter(this, true);
        mPageRecyclerView.setAdapter(adapter);
        mPageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // On the first call the presenter is made with 0; later calls skip construction. Both
        // branches attach and load with true, so the list is always refreshed.
        if (null == presenter)
        {
            presenter = new RecordPresenter(this, 0);
            presenter.attach();
            presenter.loadData(true);
        }
        else
        {
            presenter.attach();
            presenter.loadData(true);
        }
    }

    @Override
    protected boolean shouldLazyLoad()
    {
        // Always answers true to AbsFragment's lazy-load check.
        return true;
    }

    @Override
    protected void setListener(View rootView)
    {
        layout_swipe.setOnRefreshListener(new RecordRecommendRefreshListener(this));

        mPageRecyclerView.setLoadNextListener(new RecordRecommendLoadNextListener(this));

        mPageRecyclerView.addOnScrollListener(new RecordRecommendScrollListener(this));
    }

    @OnClick(R.id.imb_back_to_top)
    public void onClickBackToTop()
    {
        // Scrolls directly to position 0 of the adapter.
        mPageRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showLoading()
    {
        // The task carries this fragment so it can reach layout_swipe when runOnUiThreadSafe runs
        // it.
        runOnUiThreadSafe(new RecordRecommendShowLoadingTask(this));
    }

    @Override
    public void hideLoading()
    {
        runOnUiThreadSafe(new RecordRecommendHideLoadingTask(this));
    }

    @Override
    public void toastMessage(final String message, final int type)
    {
        runOnUiThreadSafe(new RecordRecommendToastTask(this, message, type));
    }

    @Override
    public Activity getUIContext()
    {
        return getActivity();
    }

    /**
     * Empty: this list has no trip header to fill.
     */
    @Override
    public void setHeader(Trip trip)
    {

    }

    @Override
    public BaseRecordAdapter getAdapter()
    {
        // May be null if the presenter asks before initData has created the adapter.
        return adapter;
    }

    @Override
    public void showRecordActionDialog(Record record)
    {
        // Depends on actionDialog from initView; calling earlier throws a NullPointerException.
        actionDialog.showRecord(record);
    }

    @Override
    public void setLoadState(PageState pageState)
    {
        runOnUiThreadSafe(new RecordRecommendLoadStateTask(this, pageState));
    }

    @Override
    public void addItem(ArrayList<Record> records, boolean refresh)
    {
        // Records and refresh flag are passed through untouched to the task.
        runOnUiThreadSafe(new RecordRecommendAddItemTask(this, records, refresh));
    }
}
