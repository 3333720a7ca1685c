/*
 * Crops the chosen photo to a square and uploads it as the avatar. luanch passes the file path in
 * the "photo" extra, and initData loads that file into a CropImageView fixed at a 1:1 ratio.
 * uploadAvatar compresses a bitmap to JPEG and sends the bytes through UserApi.setAvatar for the
 * uid stored in SharedPreferencesUtil. The toolbar listeners, spinner and toast helpers are built
 * with this activity, as on the other setting screens.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SettingEditPhotoCropActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {
    SwipeRefreshLayout refreshLayout;
    ImageView previewImage;
    CropImageView cropView;

    public static void luanch(Activity activity, String photo) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingEditPhotoCropActivity.class);
            // The "photo" key must match the key initData reads.
            intent.putExtra("photo", photo);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_edit_photo_crop);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        previewImage = (ImageView) findViewById(R.id.imageView);
        cropView = (CropImageView) findViewById(R.id.cropImageView);

        // The crop frame is locked to a 1:1 ratio, so the result is square.
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
        cropView.setGuidelines(1);
    }

    @Override
    protected void initData() {
        if (AppContext.isLogin()) {
            User user = SharedPreferencesUtil.getInstance().getUser();
            // With no stored user this returns early and leaves the screen open with no image
            // loaded, whereas a logged-out state finishes it.
            if (user == null) return;

            Intent intent = getIntent();
            String path = intent.getStringExtra("photo");

            // A missing "photo" extra makes new File(null) throw a NullPointerException.
            cropView.setImageUri(Uri.fromFile(new File(path)));
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditPhotoCropCloseClickListener(this));
        toolBar.setRightListener(new EditPhotoCropClickListener(this));
    }

    void uploadAvatar(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The whole encoded image is held in memory as
        // one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bmData = baos.toByteArray();
        // "set avatar" is the request tag, and the uid comes from SharedPreferencesUtil rather
        // than from a User object.
        UserApi.setAvatar(SharedPreferencesUtil.getInstance().getUid(), bmData, "set avatar", new EditPhotoCropUpdateHandler(this));

        // The crop view is hidden as soon as the request is sent, not when the response arrives.
        cropView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditPhotoCropRefreshStartTask(this));
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditPhotoCropRefreshStopTask(this));
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        runOnUiThread(new EditPhotoCropToastTask(this, message, duration));
    }
}
