/*
 * Lets the user pick a gender from three radio buttons and saves it through UserApi.setGender.
 * initData checks the button that matches the stored code "1" or "2", and any other value, null
 * included, checks the third. changeGender closes without a request when the choice equals the
 * stored value. The toolbar listeners and the server callback are separate objects that hold this
 * activity.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 编辑性别
 */
public class SettingEditGenderActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {
    /**
     * Request tag passed to setGender.
     */
    private final String tag = "SettingEditGenderActivity";
    SwipeRefreshLayout swipeRefreshLayout;
    RadioGroup genderGroup;

    private RadioButton maleButton;
    private RadioButton femaleButton;
    private RadioButton unknownButton;

    private User user;

    /**
     * 供同包的回调类调用私有的修改方法
     */
    static void requestChangeGender(SettingEditGenderActivity activity, String gender) {
        activity.changeGender(gender);
    }

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingEditGenderActivity.class);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_setting_edit_gender);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        genderGroup = (RadioGroup) findViewById(R.id.radioGroup_gender);
        maleButton = (RadioButton) findViewById(R.id.radioButton_male);
        femaleButton = (RadioButton) findViewById(R.id.radioButton_female);
        unknownButton = (RadioButton) findViewById(R.id.radioButton_unknown);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            // e.g. a stored "0" or null falls through to the unknown button.
            if ("1".equals(user.gender)) {
                maleButton.setChecked(true);
            } else if ("2".equals(user.gender)) {
                femaleButton.setChecked(true);
            } else {
                unknownButton.setChecked(true);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditGenderBackListener(this));
        toolBar.setRightListener(new EditGenderCheckListener(this));
    }

    void changeGender(String gender) {
        // Called as gender.equals, so callers must pass a non-null value; an unchanged choice just
        // closes and sends nothing.
        if (gender.equals(user.gender)) {
            finish();
        } else {
            // The server reply goes to a callback bound to this activity.
            UserApi.setGender(user.uid, gender, tag, new EditGenderCallback(this));
        }
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()){

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView; post runs the start on the view's
        // queue.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new EditGenderStartRefresh(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new EditGenderStopRefresh(this));
        }
    }

    @Override
    public void toastMessage(final String msg, final int color) {
        // runOnUiThread lets callbacks from other threads show toasts.
        runOnUiThread(new EditGenderToastTask(this, msg, color));
    }
}
