/*
 * Lists scenic spots for one tag and month in pages, with pull-to-refresh, loading on scroll and a
 * back-to-top button. initData reads the tag and month, builds the adapter, creates the presenter
 * and starts it. The presenter drives loading and calls back into showScenics, showLoading and
 * showError, which update the list and its footer state. Refresh passes false and loading the next
 * page passes true to the presenter's loadScenics; the presenter keeps the next page number it
 * gets from setNextPage.
 */
package com.drarinix.zhangtu.fragment.explore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.view.pageview.LoadNextListener;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.ExploreTagListAdapter;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.contract.taglist.ExploreTagListPresenter;
import com.drarinix.zhangtu.mvp.contract.taglist.ExploreTagListView;
import com.drarinix.zhangtu.mvp.presenter.ExploreTagListPresenterImpl;
import com.drarinix.zhangtu.view.CngToolBar;

import java.util.List;

public class ExploreTagListFragment extends BaseUIFragment implements LoadNextListener, SwipeRefreshLayout.OnRefreshListener, ExploreTagListView {

    /**
     * The four bound fields are package-visible so the binder can assign them directly.
     */
    @BindView(R.id.toolbar_explore_tag_list)
    CngToolBar mToolbar;
    @BindView(R.id.recyclerview_explore_tag_list)
    PageRecyclerView mRecyclerview;
    @BindView(R.id.swipe_explore_tag_list)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.img_back_to_top)
    View mBackToTop;

    private Unbinder unbinder;

    private ExploreTagListAdapter adapter;

    private ExploreTagListPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_tag_list, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected void initData(View view) {
        // Without arguments month stays 0 and tag null, and both go to the presenter as they are.
        int month = 0;
        Tag tag = null;
        if (getArguments() != null) {
            month = getArguments().getInt("month");
            tag = getArguments().getParcelable("tag");
            mToolbar.setTitle(tag.tagName);
        }

        adapter = new ExploreTagListAdapter(getActivity());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(adapter);

        // The presenter is created after the adapter because start() may lead to showScenics,
        // which writes to the adapter.
        setPresenter(new ExploreTagListPresenterImpl(this, tag, month));
        presenter.start();

    }

    @Override
    protected void setListener(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerview.setLoadNextListener(this);

        // These listeners get `this` and rely on adapter and presenter already being set by
        // initData.
        mToolbar.setLeftListener(new TagBackListener(this));
        adapter.setItemListener(new TagItemClickListener(this));
        mRecyclerview.addOnScrollListener(new TagLoadMoreListener(this));
        mBackToTop.setOnClickListener(new BackToTopListener(this));

    }

    @Override
    protected void releaseViews() {
        unbinder.unbind();
        // Views are unbound before the presenter is released.
        presenter.release();
    }

    @Override
    public void onLoadNext() {
        // Loading the next page passes true and pull-to-refresh passes false, both to the same
        // call.
        presenter.loadScenics(true);
    }

    @Override
    public void onRefresh() {
        presenter.loadScenics(false);
    }

    public void setPresenter(ExploreTagListPresenter presenter) {
        // checkNotNull makes a null presenter fail here rather than at the first presenter call.
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    @Override
    public void showScenics(List<Scenic> scenics, int nextPage, boolean clear) {
        showLoading(false);
        if (scenics == null || scenics.isEmpty()) {
            adapter.setPageState(PageState.End);
            return;
        }
        if (clear) {
            adapter.clearItems();
        }
        adapter.addScenics(scenics);
        presenter.setNextPage(nextPage);
        // -1 means there is no further page
        if (nextPage == -1) {
            adapter.setPageState(PageState.End);
        } else {
            adapter.setPageState(PageState.Loadable);
        }
    }

    @Override
    public void showLoading(boolean enable) {
        // Posted to the refresh layout's queue, so the change runs on the UI thread after any
        // pending layout work.
        mRefreshLayout.post(new TagRefreshRunnable(this, enable));
    }

    @Override
    public void showError(Throwable tr) {
        showLoading(false);
        // The footer returns to Loadable so the same page can be requested again after the
        // failure.
        adapter.setPageState(PageState.Loadable);
        showErrorToast(tr, R.string.explore_load_failed);
    }
}
