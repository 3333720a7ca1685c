/*
 * Screen for finding or inviting companions, with three tabs: phone contacts, Sina friends and a
 * panel of share targets. All clicks go through one onClick switch. It updates the tab icons and
 * the list visibility, then calls the ContactPagePresenter, which syncs contacts through
 * SyncDataService, binds the Sina account or shares through the social SDK. The presenter answers
 * through the InviteContactView methods; list changes are posted to the UI thread as runnables
 * that fill or redraw the two adapters. The launching intent supplies the mode and an optional
 * trip, which set the title and the arguments for the search screen.
 */
package com.drarinix.zhangtu.activity.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.player.FriendAddAdapter;
import com.drarinix.zhangtu.adapter.player.InvitableFriendsAdapter;
import com.drarinix.zhangtu.bean.player.CommonContactData;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.InviteContactView;
import com.drarinix.zhangtu.presenter.ContactPageActions;
import com.drarinix.zhangtu.presenter.ContactPagePresenter;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.CustomDialog;
import com.drarinix.zhangtu.view.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class FindFriendsActivity extends BaseBackActivity implements View.OnClickListener, InviteContactView {

    /**
     * Values stored under the "mode" extra; PLAYER is what getCurentMode returns when the extra is
     * missing.
     */
    public static final int	FIND_FRIEND_MODE_TRIP = 0;
    public static final int	FIND_FRIEND_MODE_PLAYER = 1;

    private ImageView iconPhone;
    private TextView labelPhone;
    private ImageView iconSina;
    private TextView labelSina;
    private ImageView iconMore;
    private TextView labelMore;
    private RecyclerView recyclerPhone;
    private RecyclerView recyclerSina;
    private LinearLayout layoutMore;

    private LoadingDialog loadingDialog;

    /**
     * Created along with the activity, so that bindService in onCreate and unbindService in
     * onDestroy use the same connection object.
     */
    private ServiceConnection serviceConnection = new FriendsServiceConnection(this);

    /**
     * Starts this screen with the mode and trip as extras; a null trip makes the title the plain
     * find-companions text instead of the invite text.
     */
    public static void luanch(Context context, int mode, Trip trip) {
        Intent intent = new Intent(context, FindFriendsActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("trip", trip);
        context.startActivity(intent);
    }

    FriendAddAdapter phoneAdapter;
    InvitableFriendsAdapter sinaAdapter;
    /**
     * Presenter shared by the click handler and by both adapters, which use it as their row
     * listener.
     */
    ContactPageActions dataSource;

    /**
     * Set by FriendsServiceConnection once the bind completes and null until then; a tap on the
     * phone tab before that passes null to the presenter.
     */
    SyncDataService syncService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findfriend);
        // The phone tab syncs contacts through this service; the connection stores it.
        bindService(new Intent(this, SyncDataService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        iconPhone = (ImageView) findViewById(R.id.imageview_phone);
        labelPhone = (TextView) findViewById(R.id.textview_phone);
        iconSina = (ImageView) findViewById(R.id.imageview_sina);
        labelSina = (TextView) findViewById(R.id.textview_sina);
        iconMore = (ImageView) findViewById(R.id.imageview_more);
        labelMore = (TextView) findViewById(R.id.textview_more);
        recyclerPhone = (RecyclerView) findViewById(R.id.recyclerview_findfriends_phone);
        recyclerSina = (RecyclerView) findViewById(R.id.recyclerview_findfriends_sina);
        layoutMore = (LinearLayout) findViewById(R.id.liearlayout_more_detail);
    }

    @Override
    protected void initData() {
        // Guarded so that a repeated initData keeps the presenter the adapters already point to.
        if (dataSource == null) {
            dataSource = new ContactPagePresenter(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerSina.setLayoutManager(layoutManager);
        // A layout manager can be attached to only one RecyclerView, so the phone list gets a new
        // one.
        layoutManager = new LinearLayoutManager(this);
        recyclerPhone.setLayoutManager(layoutManager);
        phoneAdapter = new FriendAddAdapter(this);
        phoneAdapter.setListener(dataSource);
        recyclerPhone.setAdapter(phoneAdapter);
        sinaAdapter = new InvitableFriendsAdapter(this);
        sinaAdapter.setListener(dataSource);
        recyclerSina.setAdapter(sinaAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate with the same connection object.
        unbindService(serviceConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the presenter so it can finish flows it started; skipped while no
        // presenter exists yet.
        if (dataSource != null) {
            dataSource.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.toolbar_index_title);
        toolBar.setLeftListener(this);
        // The invite wording is used when a trip was passed in, and the general find wording
        // otherwise.
        if (getCurentTrip() != null)
            toolBar.setTitle("邀请玩伴");
        else
            toolBar.setTitle("找玩伴");

        // All tabs and share targets use this activity as their click listener and are told apart
        // by view id in onClick.
        findViewById(R.id.linear_phone).setOnClickListener(this);
        findViewById(R.id.linearlayout_sina).setOnClickListener(this);
        findViewById(R.id.liearlayout_more).setOnClickListener(this);
        findViewById(R.id.relative_wx).setOnClickListener(this);
        findViewById(R.id.relative_wx_friend).setOnClickListener(this);
        findViewById(R.id.relative_qq).setOnClickListener(this);
        findViewById(R.id.relative_email).setOnClickListener(this);
        findViewById(R.id.textview_searchfriends).setOnClickListener(this);
    }

    /**
     * Sets the icon and label colour of each of the three tabs on its own; callers pass exactly
     * one true, so (false, true, false) shows only Sina in green and the other two in the dark
     * text colour.
     */
    private  void updateTabState(boolean selectPhone, boolean selectSina, boolean selectMore){
        if (selectPhone) {
            iconPhone.setImageResource(R.drawable.icon_contact_selected);
            labelPhone.setTextColor(this.getResources().getColor(R.color.color_green));
        } else {
            iconPhone.setImageResource(R.drawable.icon_contact_select);
            labelPhone.setTextColor(this.getResources().getColor(R.color.color_text_333333));
        }
        if (selectSina) {
            iconSina.setImageResource(R.drawable.icon_sina_selected);
            labelSina.setTextColor(this.getResources().getColor(R.color.color_green));
        } else {
            iconSina.setImageResource(R.drawable.icon_sina_select);
            labelSina.setTextColor(this.getResources().getColor(R.color.color_text_333333));
        }
        if (selectMore) {
            iconMore.setImageResource(R.drawable.icon_more_selected);
            labelMore.setTextColor(this.getResources().getColor(R.color.color_green));
        } else {
            iconMore.setImageResource(R.drawable.icon_more_select);
            labelMore.setTextColor(this.getResources().getColor(R.color.color_text_333333));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;

            // Shows only the phone list, then asks the presenter to sync contacts with whatever
            // syncService holds at that moment.
            case R.id.linear_phone:
                updateTabState(true,false, false);
                recyclerSina.setVisibility(View.GONE);
                layoutMore.setVisibility(View.GONE);
                recyclerPhone.setVisibility(View.VISIBLE);
                dataSource.syncContacts(syncService);
                break;

            // Shows only the Sina list and starts the account binding through the presenter.
            case R.id.linearlayout_sina:
                updateTabState(false,true, false);
                layoutMore.setVisibility(View.GONE);
                recyclerPhone.setVisibility(View.GONE);
                recyclerSina.setVisibility(View.VISIBLE);
                dataSource.bindSinaAccount();
                break;

            // The more tab only reveals the share panel; no presenter call is made.
            case R.id.liearlayout_more:
                updateTabState(false,false, true);
                recyclerPhone.setVisibility(View.GONE);
                recyclerSina.setVisibility(View.GONE);
                layoutMore.setVisibility(View.VISIBLE);
                break;

            // Each share target maps to one SHARE_MEDIA value, and the presenter does the sharing.
            case R.id.relative_wx:
                dataSource.shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.relative_wx_friend:
                dataSource.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.relative_qq:
                dataSource.shareToPlatform(SHARE_MEDIA.QQ);
                break;

            case R.id.relative_email:
                dataSource.shareToPlatform(SHARE_MEDIA.EMAIL);
                break;

            // Passes the same mode and trip on, so the search screen shows the same title and
            // keeps the invite context.
            case R.id.textview_searchfriends:
                SearchFriendsActivity.luanch(this, getCurentMode(), getCurentTrip());
                break;
        }
    }

    @Override
    public void showToastMessage(String message, int duration) {
        // Posted with runOnUiThread so the toast is shown on the UI thread, whatever thread calls
        // this.
        runOnUiThread(new FriendsToastRunnable(this, message, duration));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // Shows the dialog only when it is not already visible and the activity is not finishing,
        // so repeated calls keep a single dialog and a closing window gets none.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoaddingDialog() {
        // Only dismisses when the dialog is actually visible, even while finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showPhoneEmpty() {

    }

    @Override
    public void showSyscContactDialog() {
        // Explains that adding contacts uploads the address book to the server for matching and
        // for nothing else, then lets the user confirm or decline; each button's listener holds
        // this activity.
        new CustomDialog.AlertDialogBuilder(getUIContext())
                .setTitle("提示")
                .setMessage("添加通讯录好友需要上传你的通讯录到服务器比对，除此不做他用，上传过程加密进行...")
                .setPositiveButton(R.string.dialog_upload_contact_ok, new FindFriendsConfirmDialogListener(this))
                .setNegativeButton(R.string.dialog_upload_contact_cancel, new FindFriendsClearDialogListener(this))
                .show();
    }

    @Override
    public int getCurentMode() {
        // Falls back to FIND_FRIEND_MODE_PLAYER (1) when no mode extra was supplied.
        return getIntent().getIntExtra("mode", FIND_FRIEND_MODE_PLAYER);
    }

    @Override
    public Trip getCurentTrip() {
        // Null when no trip extra was given, which setListener reads as plain find mode.
        return (Trip) getIntent().getSerializableExtra("trip");
    }

    @Override
    public void setInviteSuccessViewState(int state) {
        // Row state changes are applied on the UI thread through a runnable.
        runOnUiThread(new FindFriendsSelectRunnable(this, state));
    }

    @Override
    public void referenceAdapter() {
        runOnUiThread(new FindFriendsRefreshRunnable(this));
    }

    @Override
    public Dialog getLoaddingDialog() {
        // Returns the same dialog that showLoaddingDialog and hideLoaddingDialog manage.
        return loadingDialog;
    }

    @Override
    public void setPhonedata(ArrayList<CommonContactData> datas) {
        // The list goes to a runnable run on the UI thread, because RecyclerView adapters may only
        // change there.
        runOnUiThread(new FindFriendsAddAllRunnable(this, datas));
    }

    @Override
    public void setSinadata(ArrayList<CommonContactData> datas) {
        // The Sina list takes the same path as the phone list, through its own runnable.
        runOnUiThread(new FindFriendsAddListRunnable(this, datas));
    }

    @Override
    public void inviteSinaSuccessViewState(int executeMode) {
        // The execute mode is passed to a runnable, so the Sina row update happens on the UI
        // thread.
        runOnUiThread(new FindFriendsRemoveRunnable(this, executeMode));
    }

    @Override
    public void referenceSinaAdapter() {
        // Redraws the Sina list on the UI thread through ReferenceSinaAdapterRunnable.
        runOnUiThread(new ReferenceSinaAdapterRunnable(this));
    }
}
