/*
 * Shows a trip's pending join list. readArguments supplies the trip id, admin flag and user token,
 * and initData builds the adapter. After the activity is created, WaitForPassRefreshRunnable is
 * posted to run 300 ms later, and loadWaitList requests the list through TripApi.checkJoin.
 * handleWaitListResponse parses the raw reply, flags players who applied themselves and appends
 * them to the adapter, or shows a failure or empty-list message. Back clicks and per-player
 * actions go to separate listener classes.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.trip.WaitForPassAdapter;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.player.Player;
import com.drarinix.zhangtu.bean.trip.TripWaitforpassData;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.lang.reflect.Type;
import java.util.List;

public class TripWaitForPassFragment extends BaseFragment {

    private static final String TAG = TripWaitForPassFragment.class.getSimpleName();

    private CngToolBar toolBar;
    /**
     * Package-private so other classes in this package can reach it.
     */
    SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    private WaitForPassAdapter adapter;
    int pageIndex;

    private LoadingDialog2 loadingDialog;

    private String tripId;
    private boolean isAdmin;

    private String userToken;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_waitforpass, null);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Posting through swipeRefresh runs WaitForPassRefreshRunnable on the UI thread after the
        // 300 ms delay.
        swipeRefresh.postDelayed(new WaitForPassRefreshRunnable(this), 300);
    }

    final void loadWaitList() {
        // The request tag is this class's simple name followed by "waitforpass"; userToken and
        // tripId must already have been set by readArguments.
        TripApi.checkJoin(userToken, tripId, TAG + "waitforpass", new WaitForPassRequestCallback(this));
    }

    /**
     * An empty body, a null parse result or a non-success response all show str_data_failed, and a
     * successful but empty result shows trip_waitforpass_empty.
     */
    void handleWaitListResponse(String data) {
        if (TextUtils.isEmpty(data)) {
            showProgress(R.string.str_data_failed);
            return;
        }

        Type type = new WaitForPassResponseTypeToken(this).getType();
        BaseResponse<TripWaitforpassData> result = JsonUtil.fromJson(data, type);
        if (result != null && result.isSuccess()) {
            if (!result.getData().isEmpty()) {
                List<Player> lists = result.getData().getList();
                // players who applied themselves are marked as applicants
                for (Player player : lists) {
                    // With the constant first, a null type simply leaves the player unmarked.
                    if ("apply".equals(player.getType())) {
                        player.isApplyer = true;
                    }
                }

                adapter.addItems(lists);
                adapter.notifyDataSetChanged();
            } else {
                showProgress(R.string.trip_waitforpass_empty);
            }
        } else {
            showProgress(R.string.str_data_failed);
        }
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.player_recyclerview);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe);
        toolBar = (CngToolBar) view.findViewById(R.id.title_bar);
    }

    @Override
    protected void initData(View view) {
        // Arguments are read first because the adapter is given isAdmin right after it is built.
        readArguments();

        adapter = new WaitForPassAdapter(getActivity());
        adapter.setOrganizer(isAdmin);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadingDialog = new LoadingDialog2(getActivity());
    }

    /**
     * Expects "trip_id" and "is_admin" in the arguments. A null Bundle throws, a missing trip_id
     * gives null, and a missing is_admin reads as false; userToken is the uid stored in
     * preferences.
     */
    private void readArguments() {
        Bundle args = getArguments();
        tripId = args.getString("trip_id");
        isAdmin = args.getBoolean("is_admin");

        userToken = SharedPreferencesUtil.getInstance().getUid();
    }

    @Override
    protected void setListener(View view) {
        toolBar.setLeftListener(new WaitForPassBackClickListener(this));

        // The adapter must already exist here, since it is created in initData.
        adapter.setListener(new WaitForPassPlayerActionListener(this));
    }

    void handleReviewResult(String tid, String uid, int review) {
    }

}
