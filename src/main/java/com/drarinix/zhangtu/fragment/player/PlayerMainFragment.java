/*
 * Shows the user's friends in a sectioned list and leads to incoming friend requests and to friend
 * search. A load goes out through UserApi.getFriends with a PlayerMainCallback, whose runnables
 * clear loading and the spinner before handleResponse fills the adapter. A local receiver is
 * registered in onCreate and removed in onDestroy; it reloads on login and shows the new-request
 * dot. Opening the request screen hides this fragment instead of replacing it, so onHiddenChanged
 * runs on return and reloads from scratch once setNeedsRefresh(true) has been called.
 */
package com.drarinix.zhangtu.fragment.player;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.player.FindFriendsActivity;
import com.drarinix.zhangtu.adapter.player.PlayerSectionAdapter;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.player.PlayerList;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.tonicartos.superslim.LayoutManager;

/**
 * Friend list screen. It loads only when logged in and otherwise opens login; a later login
 * broadcast then starts the load. The loading flag keeps at most one request in flight, save
 * the reload on coming back, whose key drops the older reply.
 */
public class PlayerMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag sent with every friend-list request.
     */
    private static final String TAG = PlayerMainFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private PlayerSectionAdapter adapter;
    private ImageView newFriendHint;
    private CngToolBar toolBar;
    SwipeRefreshLayout swipeRefreshLayout;
    private String fragmentTag;
    /**
     * Read only in onHiddenChanged, which clears it and reloads once when the fragment is shown
     * again.
     */
    private boolean needsRefresh;
    /**
     * True from the moment loadPlayers sends until a PlayerMainCallback runnable runs, and while
     * true loadPlayers sends nothing. It is package-visible so those runnables can clear it.
     */
    boolean loading;

    /**
     * Created once with the fragment, so the instance unregistered in onDestroy is the one
     * registered in onCreate.
     */
    private BroadcastReceiver receiver = new LoginReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both actions share one filter, so LoginReceiver tells them apart by the intent's action.
        IntentFilter intentFilter = new IntentFilter(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        intentFilter.addAction(AppContext.INTENT_ACTION_NEW_FRIEND);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver holds this fragment, so leaving it
        // registered would keep the fragment reachable.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load; when logged out, only the login screen opens, and LoginReceiver loads the
        // list after login succeeds.
        checkLoginAndLoad();
    }

    /**
     * 当对Fragment可见性调用hide或show时发生。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only a show with a pending refresh reloads. Plain hide and show cycles keep the current
        // list and send nothing.
        if (!hidden && needsRefresh) {
            setNeedsRefresh(false);
            // Empties the adapter before the reload, so old friends don't stay on screen while the
            // new reply is pending.
            adapter.clear();
            loading = false; // a list still due was asked before the accept: the new request's key drops its reply
            checkLoginAndLoad();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_main, container, false);
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.player_recyclerview);
        toolBar = (CngToolBar) view.findViewById(R.id.title_bar);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.player_main_layout_swipe);
        newFriendHint = (ImageView) view.findViewById(R.id.img_newplayer_hot);
        // The dot starts out visible when the app-wide unread count is above zero: a count of 3
        // shows it and 0 hides it.
        setNewFriendHintVisible(AppContext.newfriend_unread > 0);
    }

    /**
     * Package-visible for LoginReceiver, which turns the dot on for a new-friend broadcast.
     */
    void setNewFriendHintVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        newFriendHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void checkLoginAndLoad() {
        // Logged out: only the login screen opens here, and the load follows when the
        // login-success broadcast reaches LoginReceiver.
        if (AppContext.isLogin()) {
            loadPlayers();
        } else {
            AppContext.launchLogin(getActivity());
        }
    }

    /**
     * Public so callers outside the package can mark the list stale; the reload waits until the
     * fragment is next shown.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    final void loadPlayers() {
        // A second call while a request is pending, such as a login broadcast arriving during the
        // first load, returns without sending.
        if (!loading) {
            loading = true;
            // Both the success and failure runnables reset loading; onStart only shows the
            // spinner.
            UserApi.getFriends(SharedPreferencesUtil.getInstance().getUid(), "", TAG, new PlayerMainCallback(this));
        }
    }

    void handleResponse(String json) {
        // An empty body counts as no friends, and the adapter keeps whatever it already holds.
        if (TextUtils.isEmpty(json)) {
            showMessageRes(R.string.player_no_player);
        } else {
            BaseResponse<PlayerList> playerList = JsonUtil.fromJson(json, new PlayerListType(this).getType());
            // A failed parse, an unsuccessful status, missing data and an empty list all show the
            // same no-friends message and leave the adapter's items untouched.
            if (playerList != null && playerList.isSuccess() && playerList.getData() != null && !playerList.getData().getList().isEmpty()) {
                // Sets the new items before notifying, so the whole list is redrawn from this
                // reply.
                adapter.setItems(playerList.getData().getList());
                adapter.notifyDataSetChanged();
            } else {
                showMessageRes(R.string.player_no_player);
            }
        }
    }

    @Override
    protected void initData(View view) {
        adapter = new PlayerSectionAdapter(getActivity());
        // A SuperSLIM LayoutManager, which lays out sectioned adapters such as
        // PlayerSectionAdapter.
        recyclerView.setLayoutManager(new LayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener(View view) {
        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.player_new).setOnClickListener(this);
        view.findViewById(R.id.player_add).setOnClickListener(this);
        toolBar.setLeftListener(new PlayerMainBackListener(this));
        adapter.setClickListener(new PlayerItemClickListener(this));
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_new:
                // Opening the request screen clears both the dot and the shared unread count, so a
                // later initView keeps the dot hidden.
                setNewFriendHintVisible(false);
                AppContext.newfriend_unread = 0;
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The request screen is added over android.R.id.content while this fragment is
                // only hidden, so this fragment keeps its state and gets onHiddenChanged(false)
                // when the screen is popped.
                Fragment newFragment = Fragment.instantiate(getActivity(), NewPlayerFragment.class.getName());
                String tag = NewPlayerFragment.class.getName();
                // The class name serves as both the fragment tag and the back-stack name, so back
                // pops the request screen and shows this fragment again.
                fragmentManager.beginTransaction().hide(this).add(android.R.id.content, newFragment, tag).addToBackStack(tag).commit();
                fragmentTag = "";
                break;
            case R.id.player_add:
                FindFriendsActivity.luanch(getActivity(), 1, null);
                break;
        }
    }

    final void showRefreshing() {
        // The layout is enabled only while a load shows the spinner. No refresh listener is set on
        // it here, so it acts as a loading indicator.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);
    }

    final void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        // Disabling after stopping keeps the user from pulling the layout between loads.
        swipeRefreshLayout.setEnabled(false);
    }
}
