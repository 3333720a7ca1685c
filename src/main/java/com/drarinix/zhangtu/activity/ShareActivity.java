/*
 * Share panel opened over the calling activity with no transition. The item id, item type, text,
 * link, image and optional watermark arrive as intent extras. Each platform button records a short
 * share-type code and asks SharePresenter to share a link, or for Weibo with isLocal set, an
 * image. The presenter calls back through the ShareView methods to swap in the loading layout,
 * show toasts, read item data and finish. Umeng analytics is told of resume and pause.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.ShareView;
import com.drarinix.zhangtu.presenter.SharePresenter;
import com.drarinix.zhangtu.presenter.SharePresenterImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivity extends Activity implements View.OnClickListener, ShareView {
    private String shareType;
    private LinearLayout loadingLayout;
    private LinearLayout platformLayout;
    /**
     * The title is fixed for every platform and is never taken from the intent.
     */
    private String shareTitle = "示例应用";
    /**
     * These initial values are replaced in initParams by the intent extras, which are null when
     * the caller did not put them.
     */
    private String shareContent = "";
    private String targetUrl = "";
    private String shareImgUrl = "";
    private SharePresenter shareHelper;
    private boolean isLocal = false;
    private String watermarkText = "";

    /**
     * context is cast to Activity after startActivity, so a non-Activity context throws
     * ClassCastException with the share screen already started.
     */
    public static void luanch(Context context, String itenid, int itemType, String shareCon, String tUrl, String shareImgurl) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("itemid", itenid);
        intent.putExtra("item_type", itemType);
        intent.putExtra("shareContent", shareCon);
        intent.putExtra("targetUrl", tUrl);
        intent.putExtra("shareImgUrl", shareImgurl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * This overload also passes islocal and the watermark text. The shorter one leaves them unset,
     * which reads as false and null.
     */
    public static void luanch(Context context, String itenid, int itemType, String shareCon, String tUrl, String shareImgurl, boolean isLcial, String isStr) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("itemid", itenid);
        intent.putExtra("item_type", itemType);
        intent.putExtra("shareContent", shareCon);
        intent.putExtra("targetUrl", tUrl);
        intent.putExtra("shareImgUrl", shareImgurl);
        intent.putExtra("islocal", isLcial);
        intent.putExtra("watermarkstr", isStr);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // The presenter is created in initParams before initShareButtons attaches listeners, so no
        // click can reach a null shareHelper.
        initViews();
        initParams();
        initShareButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform SDK screens are forwarded to the presenter.
        shareHelper.onActivityResult2(requestCode, resultCode, data);
    }

    protected void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        platformLayout = (LinearLayout) findViewById(R.id.liearlayout_platform);
    }

    protected void initParams() {
        shareHelper = new SharePresenterImpl(this);
        Intent intent = getIntent();
        isLocal = intent.getBooleanExtra("islocal", false);
        shareContent = intent.getStringExtra("shareContent");
        targetUrl = intent.getStringExtra("targetUrl");
        shareImgUrl = intent.getStringExtra("shareImgUrl");
        watermarkText = intent.getStringExtra("watermarkstr");
    }

    protected void initShareButtons() {
        findViewById(R.id.image_share_qq).setOnClickListener(this);
        findViewById(R.id.image_share_qzone).setOnClickListener(this);
        findViewById(R.id.image_share_weibo).setOnClickListener(this);
        findViewById(R.id.image_share_weixin).setOnClickListener(this);
        findViewById(R.id.image_share_friends).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_share_friends:
                // shareType is set before the share call, so getShareType returns the code for the
                // platform now being used.
                shareType = "wx_f";
                shareHelper.shareLink(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, shareTitle, shareImgUrl, targetUrl);
                break;
            case R.id.image_share_weixin:
                shareType = "wx";
                shareHelper.shareLink(SHARE_MEDIA.WEIXIN, shareContent, shareTitle, shareImgUrl, targetUrl);
                break;
            case R.id.image_share_weibo:
                shareType = "wb";
                // Only Weibo checks isLocal. When it is true, the image is shared with the
                // watermark text through shareRemoteImage.
                if (isLocal) {
                    shareHelper.shareRemoteImage(SHARE_MEDIA.SINA, shareContent, shareTitle, shareImgUrl, targetUrl, watermarkText);
                } else {
                    shareHelper.shareLink(SHARE_MEDIA.SINA, shareContent, shareTitle, shareImgUrl, targetUrl);
                }
                break;
            case R.id.image_share_qzone:
                shareType = "qzone";
                shareHelper.shareLink(SHARE_MEDIA.QZONE, shareContent, shareTitle, shareImgUrl, targetUrl);
                break;
            case R.id.image_share_qq:
                shareType = "qq";
                shareHelper.shareLink(SHARE_MEDIA.QQ, shareContent, shareTitle, shareImgUrl, targetUrl);
                break;
        }
    }

    @Override
    public void showToastMessage(String message, int level) {
        runOnUiThread(new ShareToastRunnable(this, message, level));
    }

    @Override
    public Activity getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // The loading layout takes the place of the platform buttons. hideLoaddingDialog swaps
        // them back.
        platformLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoaddingDialog() {
        loadingLayout.setVisibility(View.GONE);
        platformLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissSelf() {
        finish();
    }

    @Override
    public String getItemId() {
        // Read from the intent on each call. It is null if the caller gave no itemid.
        return getIntent().getStringExtra("itemid");
    }

    @Override
    public String getShareType() {
        return shareType;
    }

    @Override
    public int getItemType() {
        // Defaults to 1 when the extra is missing.
        return getIntent().getIntExtra("item_type", 1);
    }

}
