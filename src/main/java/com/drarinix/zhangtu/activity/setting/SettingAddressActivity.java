/*
 * Shows the logged-in user's saved addresses as a list of row views rebuilt from the user stored
 * in SharedPreferencesUtil, and sends deletions to the server through UserApi. onCreate registers
 * a local broadcast receiver for the login, logout and user-info upload actions, and onDestroy
 * unregisters that same instance, so the two must stay paired. loadAddresses fills layoutAddress,
 * which initView finds, and it stores the user whose uid deleteAddress later sends. The add button
 * opens SettingEditAddressActivity with no address, while long-press, dialog-confirm and
 * server-result handling live in separate objects that hold this activity.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.Address;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.AddressItemView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.CustomDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 地址管理
 */
public class SettingAddressActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {

    private LinearLayout layoutAddress;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One receiver instance per activity; the same object must reach unregisterReceiver in
     * onDestroy, or LocalBroadcastManager keeps holding it.
     */
    private BroadcastReceiver addressChangeReceiver = new AddressBroadcastReceiver(this);
    /**
     * Refreshed on every loadAddresses call; deleteAddress reads its uid, so it is only meaningful
     * after a load has found a user.
     */
    private User user;

    /**
     * 供同包的回调类调用私有的删除方法
     */
    static void requestDeleteAddress(SettingAddressActivity activity, Address address) {
        activity.deleteAddress(address);
    }

    /**
     * Opens the list only when logged in; otherwise the caller is sent to the login screen and
     * this screen never starts.
     */
    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingAddressActivity.class);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SettingAddressActivity.this).unregisterReceiver(addressChangeReceiver);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The receiver hears login, logout and user-info upload broadcasts, the moments when the
        // stored user and its addresses may change.
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        localIntentFilter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
        localIntentFilter.addAction(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
        LocalBroadcastManager.getInstance(SettingAddressActivity.this).registerReceiver(addressChangeReceiver, localIntentFilter);
        setContentView(R.layout.activity_setting_address);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        layoutAddress = (LinearLayout) findViewById(R.id.layout_address);
    }

    @Override
    protected void initData() {
        loadAddresses();
    }

    /**
     * 刷新列表
     */
    final void loadAddresses() {
        // Re-reads the stored user on each call instead of reusing the field, so changes saved
        // elsewhere show up when this runs again.
        user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            // Clearing first stops a reload from appending rows; e.g. two stored addresses loaded
            // twice still give two rows, not four.
            layoutAddress.removeAllViews();
            for (Address address : user.address) {
                AddressItemView addressItemView = new AddressItemView(this);
                addressItemView.setData(address);
                layoutAddress.addView(addressItemView);
                // Each row gets its own listener instance bound to this activity.
                addressItemView.setOnLongClickListener(new AddressLongClickListener(this));
            }
        } else {
            // With no stored user there is nothing to list, so the screen closes.
            finish();
        }
    }

    /**
     * 删除地址提示框
     */
    public void showDeleteDialog(final Address address) {
        // The dialog only asks; the confirm listener is given both this activity and the chosen
        // address to act on.
        new CustomDialog.Builder(SettingAddressActivity.this)
                .setMessage("确定要删除这个地址吗？")
                .setConfirmListener(new AddressDeleteConfirmListener(this, address))
                .show();
    }

    /**
     * 删除地址
     */
    void deleteAddress(Address address) {
        // An address with a null or empty server id is skipped without any request or toast.
        if (address != null && !TextUtils.isEmpty(address.address_id)) {
            CacheManager.remove("SettingEditAddressActivity"); // a save still due from the editor she left would store the addresses from before this delete
            // "delAddress" is the request tag; the handler built with this activity receives the
            // server reply.
            UserApi.deleteAddress(user.uid, address.address_id, "delAddress", new AddressUpdateHandler(this));
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new AddressCloseClickListener(this));

        findViewById(R.id.textView_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.textView_add:
                // A null address opens the editor to add a new one.
                SettingEditAddressActivity.luanch(this, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView has found the view; post runs the start
        // on the view's message queue.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new AddressRefreshStartTask(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new AddressRefreshStopTask(this));
        }
    }

    @Override
    public void toastMessage(final String msg, final int color) {
        // runOnUiThread lets network callbacks on other threads show toasts.
        runOnUiThread(new AddressToastTask(this, msg, color));
    }

}
