/*
 * Search screen for finding companions by a typed query. The input's editor action listener and
 * the adapter's row callbacks both work through FriendAddPresenterImpl2. The presenter reports
 * back through the InviteFriendView methods, which post list and row updates to the UI thread as
 * runnables. showAddFriendDialog opens an AddFriendDialog for the chosen contact; its result
 * returns to this screen through a listener. The mode and an optional trip come from the launching
 * intent, as on the find-friends screen.
 */
package com.drarinix.zhangtu.activity.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.player.ContactAddAdapter;
import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.InviteFriendView;
import com.drarinix.zhangtu.presenter.FriendAddPresenter;
import com.drarinix.zhangtu.presenter.FriendAddPresenterImpl2;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.SpaceItemDecoration;

import java.util.ArrayList;

public class SearchFriendsActivity extends BaseBackActivity implements View.OnClickListener, InviteFriendView {

    /**
     * Same mode values as FindFriendsActivity; PLAYER is the default when the extra is missing.
     */
    public static final int	FIND_FRIEND_MODE_TRIP = 0;
    public static final int	FIND_FRIEND_MODE_PLAYER = 1;

    // 搜索控件
    EditText    searchInput;
    private RecyclerView recyclerView;

    private LoadingDialog2 loadingDialog;

    /**
     * Called from the find-friends screen with the same mode and trip; the trip may be null.
     */
    public static void luanch(Context context, int mode, Trip trip) {
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("trip", trip);
        context.startActivity(intent);
    }

    ContactAddAdapter adapter;
    FriendAddPresenter dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchfriends);
    }

    @Override
    protected void initView() {
        searchInput = (EditText) findViewById(R.id.edittext_searchfriends);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_searchfriends);
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    protected void initData() {
        // Created once, so the adapter's listener and all later calls use the same presenter.
        if (dataSource == null) {
            dataSource = new FriendAddPresenterImpl2(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing of 6 between result rows, in whatever unit SpaceItemDecoration applies.
        SpaceItemDecoration decoration = new SpaceItemDecoration(6);
        recyclerView.addItemDecoration(decoration);
        adapter = new ContactAddAdapter(this);
        adapter.setListener(dataSource);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.toolbar_index_title);
        toolBar.setLeftListener(this);
        toolBar.setRightListener(this);
        // The invite wording is used when a trip was passed in, and the general find wording
        // otherwise.
        if (getCurentTrip() != null)
            toolBar.setTitle("邀请玩伴");
        else
            toolBar.setTitle("找玩伴");
        searchInput.setOnEditorActionListener(new SearchFriendsEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
        }
    }

    @Override
    public void showToastMessage(String message, int duration) {
        // Posted with runOnUiThread so the toast is shown on the UI thread, whatever thread calls
        // this.
        runOnUiThread(new SearchFriendsToastRunnable(this, message, duration));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // Shows the dialog only when it is not already on screen, so repeated calls keep a single
        // dialog.
        if (loadingDialog != null&& !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoaddingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setdata(ArrayList<ContactAdd> datas) {
        // Results are applied on the UI thread through a runnable, because adapters may only
        // change there.
        runOnUiThread(new SearchFriendsResultRunnable(this, datas));
    }

    @Override
    public void cleardata() {
        runOnUiThread(new SearchFriendsRefreshRunnable(this));
    }

    @Override
    public void showAddFriendDialog(ContactAdd model, int position) {
        // The dialog needs an Activity, so the UI context (this activity) is cast back; the
        // contact's uid becomes the request target.
        final AddFriendDialog dialog = new AddFriendDialog(((Activity)getUIContext()), model.uid);
        dialog.setPositiveText("立即申请");
        dialog.setNegativeText("暂不申请");
        // The row position travels as the source mode, so the presenter gets it back with the
        // request.
        dialog.setSourceMode(position);
        // Receives the index the presenter reports through the dialog's showIndex.
        dialog.setResultListener(new SearchFriendsSearchListener(this));
        dialog.show();
    }

    @Override
    public Trip getCurentTrip() {
        return (Trip) getIntent().getSerializableExtra("trip");
    }

    @Override
    public int getCurentMode() {
        // Falls back to FIND_FRIEND_MODE_PLAYER (1) when no mode extra was supplied.
        return getIntent().getIntExtra("mode", FIND_FRIEND_MODE_PLAYER);
    }

    @Override
    public void setInviteSuccessViewState(int state) {
        runOnUiThread(new SearchFriendsSelectRunnable(this, state));
    }

    @Override
    public void referenceAdapter() {
        runOnUiThread(new SearchFriendsClearRunnable(this));
    }

    @Override
    public void setEditEmpty() {
        // Sets the view directly instead of posting a runnable, so it must be called on the UI
        // thread.
        searchInput.setText("");
    }
}
