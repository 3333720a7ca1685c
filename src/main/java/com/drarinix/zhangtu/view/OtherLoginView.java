package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.CngLoginDialog;
import com.drarinix.zhangtu.presenter.ThirdPartyLoginPresenter;
import com.drarinix.zhangtu.presenter.ThirdPartyLoginPresenterImpl;
import com.drarinix.zhangtu.contract.StateView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Row of third-party login entries. Clicks go to ThirdPartyLoginPresenterImpl, which reports back through
 * the StateView methods below. The context must be an Activity, because several of those methods
 * cast it.
 */
public class OtherLoginView extends LinearLayout implements View.OnClickListener, StateView{
	
	private Unbinder unbinder;
	private Context context;
	@BindView(R.id.linlayout_login_weixin)
	LinearLayout linlayout_login_weixin;
	@BindView(R.id.linlayout_login_bo)
	LinearLayout linlayout_login_bo;
	@BindView(R.id.linlayout_login_qq)
	LinearLayout linlayout_login_qq;
	@BindView(R.id.linlayout_login_cng)
	LinearLayout linlayout_login_cng;
	private LoadingDialog loadingDialog;
	
	public void setIsClosedActivity(boolean isClosedActivity) {
		this.isClosedActivity = isClosedActivity;
	}

	private ThirdPartyLoginPresenter presenter;
	
	public OtherLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Every constructor uses the same order: the layout is inflated and its views bound before
		// the presenter starts, so the entry fields are set by the time presenter.init() runs.
		initView(context);
		initPresenter();
		afterInit();
		
	}

	public OtherLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initPresenter();
		afterInit();
	}

	public OtherLoginView(Context context) {
		super(context);
		initView(context);
		initPresenter();
		afterInit();
	}
	

	/**
	 * Defaults to false. It is read on each tap, so setIsClosedActivity only affects later taps.
	 */
	private boolean isClosedActivity = false;
	
	/**
	 * The host activity has to forward its results here so the presenter can receive them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 绘制完成后的操作
	 */
	private void afterInit() {
	}


	private void initPresenter() {
		if(presenter == null){
			presenter = new ThirdPartyLoginPresenterImpl(this);
		}
		presenter.init();
	}

	private void initView(Context context) {
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.context = context;
		LayoutInflater bd = LayoutInflater.from(context);
		// Inflating into this view attaches the layout and returns this view, so bind fills this
		// view's own fields.
		View v = bd.inflate(R.layout.view_other_login, this);
		unbinder = ButterKnife.bind(v);
		linlayout_login_weixin.setOnClickListener(this);
		linlayout_login_bo.setOnClickListener(this);
		linlayout_login_qq.setOnClickListener(this);
		linlayout_login_cng.setOnClickListener(this);
		loadingDialog = new LoadingDialog(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.linlayout_login_weixin:
			presenter.authorize(SHARE_MEDIA.WEIXIN, isClosedActivity);
			break;
		case R.id.linlayout_login_bo:
			presenter.authorize(SHARE_MEDIA.SINA, isClosedActivity);
			break;
		case R.id.linlayout_login_qq:
			presenter.authorize(SHARE_MEDIA.QQ, isClosedActivity);
			break;

		// Each tap creates a new CngLoginDialog, and only the latest one is kept. resetShareDialog
		// and dismissShareDialog use that field, which stays null until this branch has run once.
		case R.id.linlayout_login_cng:
			shareDialog = new CngLoginDialog(context);
			shareDialog.setRememberPassword(isClosedActivity);
			shareDialog.setLoginListener(presenter);
			shareDialog.show();
			break;

		default:
			break;
		}
	}
	
	private CngLoginDialog shareDialog;
	
	/**
	 * Unbinding clears the four entry fields. Call this only once, at the end; a second unbind
	 * throws IllegalStateException.
	 */
	public void finishActivity(){
		hideLoaddingDialog();
		unbinder.unbind();
	}

	/**
	 * The toast is posted to the UI thread, so callers on any thread can use this method.
	 */
	@Override
	public void showToastMessage(String str, int length) {
		((Activity)context).runOnUiThread(new ToastRunnable(this, str, length));
	}

	@Override
	public Context getUIContext() {
		return getContext();
	}

	public void enableLoginButtons() {
		linlayout_login_cng.setClickable(true);
		linlayout_login_bo.setClickable(true);
		linlayout_login_weixin.setClickable(true);
		linlayout_login_qq.setClickable(true);
	}

	public void disableLoginButtons() {
		// The null checks let this run after finishActivity has cleared the bound fields.
		if( linlayout_login_cng != null)
			linlayout_login_cng.setClickable(false);
		if( linlayout_login_bo != null)
			linlayout_login_bo.setClickable(false);
		if( linlayout_login_weixin != null)
			linlayout_login_weixin.setClickable(false);
		if( linlayout_login_qq != null)
			linlayout_login_qq.setClickable(false);
	}

	public void resetShareDialog() {
		shareDialog.enableLoginButton();
	}

	public void closeActivity() {
		((Activity)context).finish();
	}

	public void dismissShareDialog() {
		shareDialog.dismiss();
	}
	
	// The presenter reports through StateView: the error view stands for the login buttons, the
	// empty view for the sign-in dialog and the activity, the refresh for closing the dialog.
	@Override
	public void showErrorView() {
		enableLoginButtons();
	}

	@Override
	public void hideErrorView() {
		disableLoginButtons();
	}

	@Override
	public void showEmptyView() {
		resetShareDialog();
	}

	@Override
	public void hideEmptyView() {
		closeActivity();
	}

	@Override
	public void refreshView() {
		dismissShareDialog();
	}

	@Override
	public LoadingDialog getLoaddingDialog() {
		return loadingDialog;
	}

	/**显示等待框*/
	@Override
	public void showLoaddingDialog() {
		// Nothing is shown once the host activity is finishing, because its window is being torn
		// down.
		if (loadingDialog != null && !loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
			loadingDialog.show();
		}
	}
	/**
	 * 隐藏等待框
	 */
	@Override
	public void hideLoaddingDialog() {
		// Hiding still runs while the activity is finishing, so the dialog window is released.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismissDialog();
		}
	}
}
