/*
 * Shows a row of four login entries (weixin, sina, qq and cng) and turns a tap into a login
 * attempt. The first three go straight to ThirdPartyLoginPresenterImpl.authorize with the matching
 * SHARE_MEDIA value. The cng entry opens a CngLoginDialog that uses the same presenter as its
 * login listener. The presenter drives the view back through the StateView methods: it toggles
 * whether the entries are clickable, enables or dismisses the latest dialog, finishes the host
 * activity and shows the loading dialog. The host must forward onActivityResult through
 * handleActivityResult.
 */
package com.drarinix.zhangtu.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.StateView;
import com.drarinix.zhangtu.presenter.ThirdPartyLoginPresenter;
import com.drarinix.zhangtu.presenter.ThirdPartyLoginPresenterImpl;
import com.drarinix.zhangtu.view.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OtherLoginView extends LinearLayout implements View.OnClickListener,StateView{
    /**
     * Also cast to Activity further down, so the view must be created with an Activity context.
     */
    private Context context;
    private ThirdPartyLoginPresenter presenter;

    private LinearLayout weixinLayout;
    private LinearLayout sinaLayout;
    private LinearLayout qqLayout;
    private LinearLayout cngLayout;
    /**
     * Holds only the dialog from the latest cng tap, and stays null until the first one.
     */
    private CngLoginDialog shareDialog;

    private LoadingDialog loaddingDialog;

    /**
     * Passed to every authorize call and to the cng dialog's remember-password setting. Hosts set
     * it through setIsClosedActivity.
     */
    private boolean isClosedActivity = false;


    /**
     * All three constructors run the same sequence. initViews comes first so the context and entry
     * layouts exist, then the presenter is set up, then the empty initExtras runs.
     */
    public OtherLoginView(Context context) {
        super(context);
        initViews(context);
        initPresenter();
        initExtras();
    }

    public OtherLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initPresenter();
        initExtras();
    }

    public OtherLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initPresenter();
        initExtras();
    }

    public void setIsClosedActivity(boolean isClosedActivity){
        this.isClosedActivity = isClosedActivity;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        // Hands results from the third-party screens to the presenter. The host activity has to
        // call this from its own onActivityResult.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    private void initExtras(){

    }

    private void initPresenter(){
        // The presenter gets this view as its StateView, and init runs on each construction.
        if(presenter == null)
            presenter = new ThirdPartyLoginPresenterImpl(this);
        presenter.init();

    }
    private void initViews(Context context) {
        this.context = context;

        // Inflates with this layout as the parent, so the entries are looked up on the view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.view_other_login, this);
        View root = this;
        weixinLayout = (LinearLayout)root.findViewById(R.id.linlayout_login_weixin);
        weixinLayout.setOnClickListener(this);
        sinaLayout = (LinearLayout) root.findViewById(R.id.linlayout_login_bo);
        sinaLayout.setOnClickListener(this);
        qqLayout = (LinearLayout)root.findViewById(R.id.linlayout_login_qq);
        qqLayout.setOnClickListener(this);
        cngLayout = (LinearLayout)root.findViewById(R.id.linlayout_login_cng);
        cngLayout.setOnClickListener(this);

        loaddingDialog = new LoadingDialog(context);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linlayout_login_weixin:
                presenter.authorize(SHARE_MEDIA.WEIXIN,isClosedActivity);
                break;
            case R.id.linlayout_login_bo:
                presenter.authorize(SHARE_MEDIA.SINA,isClosedActivity);
                break;
            case R.id.linlayout_login_qq:
                presenter.authorize(SHARE_MEDIA.QQ,isClosedActivity);
                break;
            case R.id.linlayout_login_cng:
                // Each tap builds a new dialog and replaces the reference to the previous one.
                shareDialog = new CngLoginDialog(context);
                shareDialog.setRememberPassword(isClosedActivity);
                shareDialog.setLoginListener(presenter);
                shareDialog.show();
                break;
        }
    }
    /**
     * Casts the context to Activity to reach runOnUiThread, so toasts can be requested from any
     * thread.
     */
    @Override
    public void showToastMessage(String value, int type){
        ((Activity)context).runOnUiThread(new OtherLoginToastTask(this,value,type));
    }

    @Override
    public Context getUIContext(){
        // Returns the Context given to the constructor, which View keeps and returns from
        // getContext.
        return getContext();
    }

    @Override
    public void showErrorView(){
        // Makes all four entries clickable; hideErrorView below does the reverse.
        cngLayout.setClickable(true);
        sinaLayout.setClickable(true);
        weixinLayout.setClickable(true);
        qqLayout.setClickable(true);
    }

    @Override
    public void hideErrorView(){
        cngLayout.setClickable(false);
        sinaLayout.setClickable(false);
        weixinLayout.setClickable(false);
        qqLayout.setClickable(false);
    }

    @Override
    public void showEmptyView(){
        // Re-enables the login button of the latest cng dialog.
        shareDialog.enableLoginButton();
    }

    /**
     * Finishes the host activity, reached through the constructor context.
     */
    @Override
    public void hideEmptyView(){
        ((Activity)context).finish();
    }

    @Override
    public void   refreshView() {
        // Dismisses the latest cng dialog.
        shareDialog.dismiss();
    }

    @Override
    public LoadingDialog getLoaddingDialog(){
        return loaddingDialog;
    }

    /*******显示Load Dialog*********/
    @Override
    public void showLoaddingDialog(){
        // Skips showing while the host activity is finishing, as well as when the dialog is
        // already up.
        if (loaddingDialog!=null && !loaddingDialog.isShowing()&& !((Activity)context).isFinishing()) {
            loaddingDialog.show();
        }
    }

    /*******隐藏Load Dialog*********/
    @Override
    public void hideLoaddingDialog(){
        if (loaddingDialog!=null && loaddingDialog.isShowing()) {
            // This dialog class closes through its own dismissDialog rather than dismiss.
            loaddingDialog.dismissDialog();
        }
    }
}
