/*
 * Lets the user pick one of their trips to add the scenic comment item from the launch intent.
 * initData registers a local broadcast receiver, reads the comment, sets up the adapter and loads
 * the current user's trips through TripApi. Tapping a trip leads to confirmAddTrip's dialog, whose
 * confirm listener receives the trip. An "action_reference_trip" broadcast clears the list and
 * reloads it. The receiver is unregistered in onDestroy.
 */
package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.TripAdapter;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.ColorTextUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.CustomDialog;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class SelectTripActivity extends BaseBackActivity {
    private RecyclerView recyclerView;
    LoadingDialog2 loadingView;
    TripAdapter tripAdapter;
    ScenicComment comment;
    private SelectTripReceiver receiver;

    public static void luanch(Context c, ScenicComment comment) {
        Intent intent = new Intent(c, SelectTripActivity.class);
        intent.putExtra("scenicComment", comment);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttrip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_trip);
        loadingView = new LoadingDialog2(this);
    }

    @Override
    protected void initData() {
        receiver = new SelectTripReceiver();
        IntentFilter intentFilter = new IntentFilter("action_reference_trip");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        comment = (ScenicComment) getIntent().getSerializableExtra("scenicComment");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tripAdapter = new TripAdapter();
        recyclerView.setAdapter(tripAdapter);
        loadTrips();
    }

    private void loadTrips() {
        // The user id is read from shared preferences at each call, so a reload from the receiver
        // uses the current value.
        TripApi.getTripList("",
                SharedPreferencesUtil.getInstance().getUid(), 1, 1000,
                "referencetrip", new SelectTripCallback(this));
    }

    void showTrips(TripList list) {
        // Posted to the UI thread because the callback may deliver the list off it.
        runOnUiThread(new TripMembersFilter(this, list));
    }

    void showToast(String message, int level) {
        runOnUiThread(new ShowSelectTripToastRunnable(this, message, level));
    }

    /**
     * The progress and toast helpers post to the UI thread so that network callbacks can call them
     * from any thread.
     */
    final void showProgress() {
        runOnUiThread(new ShowProgressRunnable(this));
    }

    final void hideProgress() {
        runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.toolbar);
        toolBar.setLeftListener(new SelectTripCloseClickListener(this));

        toolBar.setRightListener(new SelectTripNewTripClickListener(this));

        tripAdapter.setItemClickListener(new TripItemClickListener(this));
    }

    void confirmAddTrip(final Trip trip) {
        // %1$s and %2$s are positional placeholders, filled in array order with the comment name
        // and the trip name. The Chinese prompt asks the user to confirm adding the first to the
        // trip named by the second.
        String msg = "确认将%1$s添加到行程%2$s中?";
        new CustomDialog.AlertDialogBuilder(this)
                .setMessage(ColorTextUtil.formatHighlighted(this, msg,
                        new String[]{comment.name, trip.trip_name}))
                .setOnConfirmListener(new AddToTripDialogListener(this, trip))
                .show();
    }

    /**
     * The receiver is an inner class so it can reach tripAdapter and loadTrips of this activity.
     */
    class SelectTripReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_reference_trip")) {
                // The old trips are cleared and the adapter notified before reloading, so stale
                // rows do not stay visible while the request runs.
                tripAdapter.clear();
                tripAdapter.notifyDataSetChanged();
                loadTrips();
            }

        }

    }

}
