/*
 * Shows one theme: a grid with an optional description row and recommended POIs under a header
 * image, with a toolbar that fades in as the list scrolls. initData reads the theme id from the
 * arguments, builds the presenter, adapter and grid, and posts a topic load 300 ms later. The
 * presenter calls back showThemeDetails, which fills the adapter and posts MeasureHeaderRunnable
 * so that ThemeDetailsScrollListener can fade the toolbar. Helper classes in this package read and
 * write the fragment's package-private fields directly, and a local broadcast receiver redraws the
 * first row on favorite sync from initData until onDestroy.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.adapter.theme.ThemeDetailsAdapter;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;
import com.drarinix.zhangtu.contract.ThemeDetailView;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.presenter.TopicPresenter;
import com.drarinix.zhangtu.presenter.TopicPresenterImpl;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情.
 */
public class ThemeDetailsFragment extends BaseFragment implements ThemeDetailView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 主题id
     */
    String themeId;
    /**
     * toolbar
     */
    CngToolBar toolbar;
    /**
     * 内容区
     */
    RecyclerView recyclerView;
    /**
     * 下拉刷新组件
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * 顶部图片
     */
    SimpleDraweeView headerImage;

    /**
     * Holds the header image created in initView, which is added in code to fill this container.
     */
    private RelativeLayout headerContainer;
    /**
     * adapter
     */
    ThemeDetailsAdapter adapter;
    /**
     * presenter
     */
    TopicPresenter presenter;
    /**
     * 闭合状态的滚动距离
     */
    int scrollRange = 0;
    /**
     * 首项底部信息栏高度
     */
    int bottomHeight = 0;
    /**
     * 工具栏背景色
     */
    private int primaryColor;
    /**
     * 工具栏标题颜色
     */
    private int titleColor;

    /**
     * Registered in initData and unregistered in onDestroy, so the two calls must stay paired.
     */
    private SyncFavReceiver syncReceiver;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_details, container, false);
    }

    @Override
    protected void initView(View view) {
        //状态栏要占用布局空间
        toolbar = (CngToolBar) view.findViewById(R.id.toolbar);
        toolbar.setFitsSystemWindows(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_theme_details);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_theme_details);
        headerContainer = (RelativeLayout) view.findViewById(R.id.header_container);
        // The header image is built in code with the loader's default hierarchy and fills its
        // container; the scroll listener later changes its bottom margin.
        headerImage = new SimpleDraweeView(getActivity(), ImageLoader.createDefaultHierarchy());
        headerContainer.addView(headerImage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData(View view) {
        loadArguments();
        primaryColor = getResources().getColor(R.color.colorPrimary);
        // Both colors must be read before setToolbarAlpha(0), which rebuilds the toolbar colors
        // from them; read afterwards, the title color would already be transparent.
        titleColor = toolbar.getTitleView().getCurrentTextColor();
        setToolbarAlpha(0);
        presenter = new TopicPresenterImpl(this);
        adapter = new ThemeDetailsAdapter(presenter);
        // The grid starts with the adapter's maximum span, and ThemeSpanSizeLookup asks the
        // adapter how many spans each position takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), adapter.getMaxSpan(), OrientationHelper.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(adapter.createItemDecoration(null, 1, (int) DisplayUtil.dpToPx(getActivity(), 8)));
        recyclerView.setAdapter(adapter);

        refreshLayout.post(new ShowRefreshRunnable(this));

        // Data loads 300 ms after setup, and only when the arguments supplied a theme id.
        requestDataDelayed(300);

        //注册广播接收器
        syncReceiver = new SyncFavReceiver();
        IntentFilter filter = new IntentFilter(AppContext.INTENT_ACTION_SYNC_FAV);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, filter);
    }

    /**
     * 加载传递数据
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        // Without arguments themeId stays null and no topic is ever requested.
        if (bundle != null) {
            themeId = bundle.getString("id");
        }
    }

    /**
     * 延时加载数据
     */
    private void requestDataDelayed(int time) {
        // With an empty themeId nothing is posted, on the first load or on pull-to-refresh.
        if (!TextUtils.isEmpty(themeId)) {
            refreshLayout.postDelayed(new LoadDataRunnable(this), time);
        }
    }

    /**
     * 稍微延时后测量header的高度
     */
    private void measureHeader() {
        // Posted to the RecyclerView so that it runs after the pending layout has placed row 0.
        recyclerView.post(new MeasureHeaderRunnable(this));
    }

    @Override
    protected void setListener(View view) {
        toolbar.setLeftListener(new BackClickListener(this));
        recyclerView.addOnScrollListener(new ThemeDetailsScrollListener(this));
        adapter.setOnItemClickListener(new ThemeItemClickListener(this));
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);

        toolbar.setRightListener(new FavoriteClickListener(this));
    }

    /**
     * 设置标题栏透明度
     *
     * @param alpha 0-255
     */
    final void setToolbarAlpha(int alpha) {
        // Keeps the low 24 RGB bits and puts alpha in the top byte; e.g. alpha 128 turns
        // 0xFF112233 into 0x80112233.
        int transPrimaryColor = (primaryColor & 0xFFFFFF) | (alpha << 24);
        int transTitleColor = (titleColor & 0xFFFFFF) | (alpha << 24);
        toolbar.setBackgroundColor(transPrimaryColor);
        toolbar.getTitleView().setTextColor(transTitleColor);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void hideLoaddingDialog() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses getActivity() to reach the same manager the receiver was registered with in
        // initData.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
    }

    @Override
    public void showLoaddingDialog() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showThemeDetails(ThemeDetails themeDetails) {
        // A description row is added only when topicDesc is non-empty, ahead of the recommended
        // POIs; its object is created here and stored on themeDetails.des.
        List<Groupable> items = new ArrayList<>();
        if (!TextUtils.isEmpty(themeDetails.topicDesc)) {
            themeDetails.des = new ThemeDetails.ThemeDes();
            themeDetails.des.des = themeDetails.topicDesc;
            items.add(themeDetails.des);
        }
        if (themeDetails.poiRecomm != null) {
            items.addAll(themeDetails.poiRecomm);
        }
        adapter.setItems(items);
        adapter.setThemeId(themeDetails.topicId);
        adapter.setDescGroupTitle(themeDetails.topicDescTitle);
        adapter.setPoiGroupTitle(themeDetails.topicColumn);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(adapter.getMaxSpan());
        // Notified after the span count is reset to the adapter's maximum, so the rebuilt rows lay
        // out with the new count.
        adapter.notifyDataSetChanged();
        //测量封面大小
        measureHeader();
        // The header image is requested at scal_width wide and 0.57 of that high; e.g. a width of
        // 1080 gives a height of 615.
        ImageLoader.loadImage(headerImage, Uri.parse(AppContext.getRequestImageUrl(themeDetails.topicImgDesign, AppContext.scal_width, (int) (AppContext.scal_width * 0.57))));
    }

    private void refreshFavorites() {
        if (adapter != null) {
            // Only row 0 is redrawn on a favorite sync; the adapter check guards a call made
            // before initData.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads at once through the same themeId check as the first load.
        requestDataDelayed(0);
    }

    private class SyncFavReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored and leaves the rows as they are.
            if (AppContext.INTENT_ACTION_SYNC_FAV.equals(action)) {
                refreshFavorites();
            }
        }
    }
}
