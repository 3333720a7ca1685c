/*
 * Compound view for phone verification, inflated from view_user_check_code: a phone-number field
 * with a clear icon, a get-code button and a check-code field. Text watchers report through a
 * CheckCodeListener whether the next step may be enabled, and the get-code button asks a
 * PhoneVerifyPresenter to send a code. As the presenter's StepView, the view starts a 60-second
 * countdown on the button in showFirstStep and makes the button clickable again in showSecondStep.
 * Toast and loading-dialog requests are forwarded to the listener.
 */
package com.drarinix.zhangtu.activity.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.StepView;
import com.drarinix.zhangtu.presenter.PhoneVerifyPresenter;
import com.drarinix.zhangtu.presenter.PhoneVerifyPresenterImpl;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class UserCheckCodeView extends LinearLayout implements StepView {
	Context context;
	EditText nameEdit;
	TextView getCodeButton;
	EditText checkCodeEdit;
	CheckCodeListener listener;
	ImageView clearButton;
	PhoneVerifyPresenter presenter;
	/**
	 * Shared with CountdownAction, which shows and decrements it once a second; reset to 60 each
	 * time showFirstStep starts a countdown.
	 */
	int countdown = 60;

	public UserCheckCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Views must be inflated before bindListeners attaches to them, and the presenter must
		// exist before GetCodeClickListener can use it.
		initViews(context);
		initPresenter();
		bindListeners();
	}

	public UserCheckCodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		initPresenter();
		bindListeners();
	}

	public interface CheckCodeListener {

		public void enableNextStepButton();

		public void disenableNextStepButton();

		public void showLoaddingDialog();

		public void hideLoaddingDialog();

		public void showToastMessage(String message, int type);
	}

	public void setUserCheckCodeListener(CheckCodeListener listener) {
		this.listener = listener;
	}

	private void bindListeners() {
		nameEdit.addTextChangedListener(new CheckCodeNameWatcher(this));
		checkCodeEdit.addTextChangedListener(new CheckCodeWatcher(this));
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		clearButton.setOnClickListener(new ClearNameClickListener(this));
	}

	private void initPresenter() {
		if (presenter == null) {
			this.presenter = new PhoneVerifyPresenterImpl(this);
		}
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.view_user_check_code, this);
		clearButton = (ImageView) view.findViewById(R.id.imageview_delete);
		checkCodeEdit = (EditText) view.findViewById(R.id.edittext_check_code);
		getCodeButton = (TextView) view.findViewById(R.id.textview_check_code);
		nameEdit = (EditText) view.findViewById(R.id.edittext_name);

	}

	/**
	 * Sent with the phone number on every code request; 1 unless setOprationType changes it.
	 */
	int operationType = 1;

	public void setOprationType(int type) {
		operationType = type;
	}

	/**
	 * Cancels the presenter's request only while one is being sent; otherwise it does nothing.
	 */
	public void requestCheckCode() {
		if (presenter.isSending()) {
			presenter.cancelRequest();
		}
	}

	public String getName() {
		return nameEdit.getText().toString();
	}
	
	public String getCheckCode(){
		return checkCodeEdit.getText().toString();
	}
	@Override
	public Context getUIContext() {
		return context;
	}

	@Override
	public void showToastMessage(String message, int type) {
		// Each forwarding callback does nothing while no listener is set.
		if (listener != null) {
			listener.showToastMessage(message, type);
		}
	}

	@Override
	public void showLoaddingDialog() {
		if (listener != null) {
			listener.showLoaddingDialog();
		}
	}

	@Override
	public void hideLoaddingDialog() {
		if (listener != null) {
			listener.hideLoaddingDialog();
		}
	}

	@Override
	public void showFirstStep() {
		// A fresh main-thread worker is created on each call, and CountdownAction unsubscribes it
		// when the count ends or the activity finishes.
		final Scheduler.Worker subscription = AndroidSchedulers.mainThread().createWorker();
		countdown = 60;
		// Update the countdown on the main thread once per second
		subscription.schedulePeriodically(new CountdownAction(this, subscription), 0L, 1L,
				TimeUnit.SECONDS);

	}

	@Override
	public void showSecondStep() {
		// Restores the clickability that GetCodeClickListener removed, without touching the
		// countdown.
		getCodeButton.setClickable(true);

	}

}
