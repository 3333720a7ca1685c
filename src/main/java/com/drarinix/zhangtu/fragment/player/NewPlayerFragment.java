package com.drarinix.zhangtu.fragment.player;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.player.PlayerMainActivity;
import com.drarinix.zhangtu.adapter.player.NewPlayerAdapter;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.player.NewPlayer;
import com.drarinix.zhangtu.bean.player.NewPlayerList;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.pageview.LoadNextListener;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Paged list of incoming friend requests. page holds the next page to fetch. It starts at 1, and
 * each request asks for 20 entries.
 */
public class NewPlayerFragment extends BaseFragment implements LoadNextListener, SwipeRefreshLayout.OnRefreshListener {

    PageRecyclerView recyclerView;
    private NewPlayerAdapter adapter;
    private CngToolBar toolBar;
    SwipeRefreshLayout swipeRefreshLayout;
    LoadingDialog2 loadingDialog;
    private int page = 1;

    public static final String TAG = NewPlayerFragment.class.getSimpleName();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_new, container, false);
    }

    /**
     * 【当activity完成{@linkplain android.app.Activity#onCreate(Bundle)}时调用。】
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void loadData() {
        // Results come back through NewPlayerFragmentCallback, which routes them via runOnUi
        // before any view is touched.
        UserApi.getNewFriends(SharedPreferencesUtil.getInstance().getUid(), page, 20, TAG, new NewPlayerFragmentCallback(this));
    }

    /**
     * An empty body shows the empty state. A successful, non-empty page sets page to the server's
     * next page, and a nextpage of -1 marks the last page. A successful empty first page shows the
     * empty state. An unsuccessful page keeps the list loadable, and page is unchanged so the same
     * page can be asked for again.
     */
    void handleResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            recyclerView.setState(PageState.Empty);
            adapter.notifyDataSetChanged();
        } else {
            BaseResponse<NewPlayerList> base = JsonUtil.fromJson(json, new NewPlayerListType(this).getType());
            // Assumes getData().getList() is never null, since isEmpty is called on it directly.
            if (base != null && base.isSuccess() && base.getData() != null && !base.getData().getList().isEmpty()) {
                NewPlayerList player = base.getData();
                boolean firstPage = page == 1;
                page = player.getNextpage();
                if (base.getData().getNextpage() != -1) {
                    recyclerView.setState(PageState.Loadable);
                } else {
                    recyclerView.setState(PageState.End);
                }
                adapter.updatePlayers(base.getData().getList(), firstPage);
                AppContext.newfriend_unread = 0; // the loaded requests are read (the server clears its count too)
            } else if (base != null && base.isSuccess() && base.getData() != null && page == 1) {
                // No request at all: the list shows its empty state, as the other lists' empty first page.
                recyclerView.setState(PageState.Empty);
                adapter.updatePlayers(base.getData().getList(), true);
            } else {
                recyclerView.setState(PageState.Loadable);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = (PageRecyclerView) view.findViewById(R.id.player_recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        toolBar = (CngToolBar) view.findViewById(R.id.title_bar);
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    protected void initData(View view) {
        adapter = new NewPlayerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void setListener(View view) {
        toolBar.setLeftListener(new NewPlayerBackListener(this));
        recyclerView.setLoadNextListener(this);

        adapter.setActionListener(new NewPlayerItemListener(this));
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void onLoadNext() {
        // End is set when the server returns nextpage -1. page then holds -1, so no request is
        // sent with it.
        if (recyclerView.getState() != PageState.End) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh always restarts from the first page.
        page = 1;
        loadData();
    }

    /**
     * On success, the pressed button reads as added, is unchecked and becomes unclickable, so the
     * same request can't be accepted twice; the request is marked answered, so its row reads the same
     * when it is bound again. The activity's friend list is then refreshed. Requires
     * the host to be PlayerMainActivity and view to be a CheckedTextView.
     */
    final void acceptPlayer(String json, View view, NewPlayer player) {
        if (TextUtils.isEmpty(json)) {
            showProgress(R.string.player_accept_failed);
        } else {
            BaseResponse base = JsonUtil.fromJson(json, new BaseResponseType(this).getType());
            if (base != null && base.isSuccess()) {
                ((CheckedTextView) view).setText("已添加");
                ((CheckedTextView) view).setChecked(false);
                ((PlayerMainActivity)getActivity()).refreshPlayer();
                view.setClickable(false);
                player.setStatus(2);
                adapter.notifyDataSetChanged();
                if (page == 1) { // a pull still due lists the requests from before this accept: asked anew, its key drops that reply
                    onRefresh();
                }
            } else {
                showProgress(R.string.player_accept_failed);
            }
        }
    }
}
