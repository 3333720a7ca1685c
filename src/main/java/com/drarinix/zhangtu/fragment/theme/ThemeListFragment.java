package com.drarinix.zhangtu.fragment.theme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.theme.HotThemeAdapter;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.contract.HotThemeView;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.presenter.ThemeListPresenter;
import com.drarinix.zhangtu.presenter.TripTopicEditor;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.LoadNextListener;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 热点列表.
 */
public class ThemeListFragment extends BaseFragment implements HotThemeView, LoadNextListener, SwipeRefreshLayout.OnRefreshListener {

    private CngToolBar toolbar;
    SwipeRefreshLayout refreshLayout;
    /**
     *内容区
     */
    private PageRecyclerView recyclerView;

    private HotThemeAdapter adapter;
    /**
     * presenter
     */
    private TripTopicEditor presenter;
    /**
     * 正在刷新标志
     */
    private boolean isRefreshing;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_list, container, false);
    }

    @Override
    protected void initView(View view) {
        toolbar = (CngToolBar) view.findViewById(R.id.toolbar);
        recyclerView = (PageRecyclerView) view.findViewById(R.id.recyclerview_theme_list);
        //设置内容区列表样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_theme_list);
    }

    @Override
    protected void initData(View view) {
        //初始化presenter
        presenter = new ThemeListPresenter(this);
        //创建适配器
        adapter = new HotThemeAdapter(getActivity(), presenter);
        //设置适配器
        recyclerView.setAdapter(adapter);
        // The list starts in the Empty state until the first page arrives.
        adapter.setState2(PageState.Empty);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages are numbered from 1. The first page is requested once the activity exists.
        loadPage(1);
    }

    /**
     * 加载分页数据
     */
    private void loadPage(int index) {
        presenter.removePoi(index);
    }

    @Override
    protected void setListener(View view) {
        toolbar.setLeftListener(new ThemeListBackClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadNextListener(this);
    }

    @Override
    public void showLoaddingDialog() {
        // Posted, so the spinner is switched on from the view's message queue.
        refreshLayout.post(new ShowLoadingRunnable(this));
    }

    @Override
    public void hideLoaddingDialog() {
        // Hiding is deferred by 100 ms.
        refreshLayout.postDelayed(new HideLoadingRunnable(this), 100);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void onRefresh() {
        // The flag makes the next showHotThemes clear old items before page 1 is added.
        isRefreshing = true;
        loadPage(1);
    }

    @Override
    public void showHotThemes(HotThemeList hotThemeList) {
        if (hotThemeList != null) {
            presenter.selectItem(hotThemeList.nextpage);
            // Items are cleared only when a response arrives, so a null result keeps the current
            // list.
            if (isRefreshing) {
                adapter.clearItems();
                setRefreshing(false);
            }
            adapter.addItems(hotThemeList.list);
          // nextpage -1 marks the last page and sets End (Empty when no theme is listed, as the
          // other paged lists do). Any other value leaves the list Loadable, so reaching its end
          // asks for that page.
          if (hotThemeList.nextpage == -1) {
                adapter.setState2(adapter.getItems().isEmpty() ? PageState.Empty : PageState.End);
            } else {
                adapter.setState2(PageState.Loadable);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRefreshing(boolean show) {
        this.isRefreshing = show;
        // A next page that could not load leaves its footer loadable again.
        if (!show && recyclerView.getState() == PageState.Loading) {
            recyclerView.setState(PageState.Loadable);
        }
    }

    @Override
    public void onLoadNext() {
        // -1 means no further page, the same value showHotThemes treats as End. While a pull is
        // due the next page waits: under the same key it would drop the pull's first page.
        if (presenter.getPoiCount() != -1 && !isRefreshing) {
            loadPage(presenter.getPoiCount());
        }
    }
}
