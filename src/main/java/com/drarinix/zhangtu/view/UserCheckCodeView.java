/*
 * A form view for phone verification: a name field with a clear icon, a check-code field, and a
 * button that requests a code. It acts as the StepView for a PhoneVerifyPresenterImpl and passes
 * that presenter's toast and loading requests to an optional UserCheckCodeListener. A tap on the
 * button disables it, starts a 60-second main-thread countdown run by CountdownAction, then
 * reports the request to the listener. Every edit in either field reports onCheckCodeReady. The
 * listener reads the field values back through getName and getCheckCode.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.PhoneVerifyPresenter;
import com.drarinix.zhangtu.presenter.PhoneVerifyPresenterImpl;
import com.drarinix.zhangtu.contract.StepView;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class UserCheckCodeView extends LinearLayout implements StepView {

    /**
     * Seconds left in the countdown; showFirstStep sets it back to 60 on every run.
     */
    int countdownSeconds = 60;

    int operationType = 1;

    /**
     * Set in initViews from the constructor argument; getUIContext hands it to the presenter side.
     */
    Context context;

    /**
     * Built once in initPresenter and given this view as its StepView.
     */
    PhoneVerifyPresenter presenter;

    UserCheckCodeListener listener;

    ImageView iconDelete;
    EditText nameEdit;
    EditText checkCodeEdit;
    TextView checkCodeButton;


    /**
     * Order matters here: initViews must run before bindListeners, which dereferences the views
     * that initViews looks up.
     */
    public UserCheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initPresenter();
        bindListeners();
    }

    public UserCheckCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initPresenter();
        bindListeners();
    }

    public void setOprationType(int type){
        operationType = type;
    }

    public void setUserCheckCodeListener(UserCheckCodeListener l) {
        listener = l;
    }

    private void bindListeners() {

        // Both watchers fire after every change, including the clear done by the delete icon. The
        // listener has to read getName and getCheckCode itself to judge whether the form is
        // complete.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if( listener != null ){
                    listener.onCheckCodeReady();
                }
            }
        });

        checkCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if( listener != null ){
                    listener.onCheckCodeReady();
                }
            }
        });

        // The countdown starts before the listener hears of the request, so the button is already
        // counting down while the code is being asked for.
        checkCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Made unclickable before the countdown starts so repeated taps cannot start
                // overlapping countdowns; only showSecondStep makes it clickable again.
                checkCodeButton.setClickable(false);
                showFirstStep();
                if( listener != null){
                    listener.onCheckCodeRequested();
                }
            }
        });

        // Clearing through setText also fires the name watcher, so onCheckCodeReady follows every
        // clear.
        iconDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setText("");
            }
        });
    }

    private void initPresenter() {
        // The null check means a second call keeps the existing presenter.
        if (presenter == null) {
            presenter = new PhoneVerifyPresenterImpl(this);
        }
    }

    private void initViews(Context context) {

        this.context = context;

        // Passing this as root attaches the layout's children to this LinearLayout and returns
        // this, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_user_check_code, this);

        iconDelete = (ImageView)view.findViewById(R.id.imageview_delete);

        checkCodeEdit = (EditText) view.findViewById(R.id.edittext_check_code);

        checkCodeButton = (TextView) view.findViewById(R.id.textview_check_code);

        nameEdit = (EditText)view.findViewById(R.id.edittext_name);
    }

    /**
     * Returns the raw text, untrimmed; it is an empty string when the field is empty.
     */
    public String getName() {
        return nameEdit.getText().toString();
    }

    public String getCheckCode() {
        return checkCodeEdit.getText().toString();
    }

    @Override
    public Context getUIContext() {
        return context;
    }

    /**
     * This and the two loading callbacks below are dropped without effect while no listener is
     * set.
     */
    @Override
    public void showToastMessage(String message, int duration) {
        if (listener != null) {
            listener.onShowToast(message, duration);
        }
    }

    @Override
    public void showLoaddingDialog() {
        if (listener != null) {
            listener.onShowLoading();
        }
    }

    @Override
    public void hideLoaddingDialog() {
        if (listener != null) {
            listener.onHideLoading();
        }
    }

    // 60 秒倒计时，在主线程上每秒执行一次
    @Override
    public void showFirstStep() {
        // Each run creates a fresh worker and hands it to CountdownAction together with this view.
        // An initial delay of 0 makes the first tick run immediately, then once a second.
        final Scheduler.Worker subscription = AndroidSchedulers.mainThread().createWorker();
        countdownSeconds = 60;
        subscription.schedulePeriodically(new CountdownAction(this, subscription), 0L, 1L, TimeUnit.SECONDS);
    }

    @Override
    public void showSecondStep() {
        // Re-enables the code button that the click handler disabled.
        checkCodeButton.setClickable(true);
    }

    /**
     * onCheckCodeRequested follows a button tap, and onCheckCodeReady follows any text change. The
     * toast and loading callbacks relay the StepView calls.
     */
    public interface UserCheckCodeListener {
        void onCheckCodeRequested();

        void onShowToast(String message, int duration);

        void onCheckCodeReady();

        void onShowLoading();

        void onHideLoading();
    }
}
