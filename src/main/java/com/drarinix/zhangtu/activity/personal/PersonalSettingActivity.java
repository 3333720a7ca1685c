/*
 * Settings screen whose account row and logout button reflect whether a user is signed in. They
 * are refreshed from UserManager in initData and whenever RxBus posts the account-change, login or
 * logout string. The user field caches that lookup, and onClick uses it to choose between the
 * account or QR code screens and the login screen. The message and about rows open their screens
 * whether or not a user is signed in. Logout clears the stored user, the favourites stores and the
 * AppContext credentials, posts the logout string, then finishes the activity.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.QRCodeActivity;
import com.drarinix.zhangtu.activity.setting.SettingAboutActivity;
import com.drarinix.zhangtu.activity.setting.SettingAccountActivity;
import com.drarinix.zhangtu.activity.setting.SettingMessageActivity;
import com.drarinix.zhangtu.utils.FavStore;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.setting.SettingItemLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * 设置
 */
public class PersonalSettingActivity extends BaseBackActivity implements View.OnClickListener {
    @BindView(R.id.cngToolBar)
    CngToolBar mToolbar;
    @BindView(R.id.button_logout)
    Button button_logout;
    @BindView(R.id.layout_account)
    SettingItemLayout layout_account;

    private Unbinder unbinder;
    /**
     * Holds the result of the last updateAccountView. onClick reads it instead of asking
     * UserManager again, so it is only as fresh as the last matching event.
     */
    private User user;

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, PersonalSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        updateAccountView();
        // Registered after the first updateAccountView and unregistered in onDestroy. In between,
        // onStringEvent receives every posted String.
        RxBus.get().register(this);
    }

    @Override
    protected void setListener() {
        mToolbar.setLeftListener(new CngToolBar.OnLeftListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        button_logout.setOnClickListener(this);
        layout_account.setOnClickListener(this);
        // These rows are not bound fields, so they are looked up directly. Each one shares
        // onClick, which tells them apart by id.
        findViewById(R.id.layout_qrcode).setOnClickListener(this);
        findViewById(R.id.layout_message).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onStringEvent(String event) {
        // Any other string posted on the bus is ignored.
        if (com.drarinix.zhangtu.Constants.ACTION_ACCOUNT_CHANGED.equals(event) || "intent_action_login_success".equals(event)
                || "intent_action_logout_success".equals(event)) {
            updateAccountView();
        }
    }

    private void updateAccountView() {
        user = com.drarinix.zhangtu.utils.UserManager.getInstance().getUser();
        if (user != null) {
            button_logout.setVisibility(View.VISIBLE);
            // Long usernames are shortened by StringUtils.ellipsize with a limit of 24.
            layout_account.setText(com.drarinix.zhangtu.utils.StringUtils.ellipsize(user.username, 24));
        } else {
            // INVISIBLE rather than GONE hides the button but keeps its space in the layout.
            button_logout.setVisibility(View.INVISIBLE);
            layout_account.setText("未登录");
        }
    }

    private void logout() {
        com.drarinix.zhangtu.utils.UserManager userManager = com.drarinix.zhangtu.utils.UserManager.getInstance();
        // The user is cleared before the event is posted, so subscribers that re-read UserManager,
        // such as updateAccountView, find no user.
        userManager.clearUser();
        userManager.setLoggedIn(false);
        FavStore.clearFavorites(this);
        FavStore.clearFavoriteIds(this);
        FavStore.clearFavoriteRecords(this);
        FavStore.clearFavoriteSyncTime(this);
        AppContext.openid = "";
        AppContext.accesstoken = "";
        // Posted after every store is cleared. This activity is still registered, so its own
        // onStringEvent also matches this string.
        RxBus.get().post("intent_action_logout_success");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_message:
                SettingMessageActivity.luanch(this);
                break;
            case R.id.layout_account:
                if (user != null) {
                    SettingAccountActivity.luanch(this);
                } else {
                    LoginActivity.luanch(this);
                }
                break;
            case R.id.layout_qrcode:
                if (user != null) {
                    QRCodeActivity.launchFromUser(this, user.qrcode);
                } else {
                    LoginActivity.luanch(this);
                }
                break;
            case R.id.layout_about:
                SettingAboutActivity.luanch(this);
                break;
            case R.id.button_logout:
                // logout runs fully, including the bus post, before finish closes this screen.
                logout();
                finish();
                break;
        }
    }
}
