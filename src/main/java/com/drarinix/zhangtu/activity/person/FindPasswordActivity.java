/*
 * Lets a user who has lost a password prove they own an account with a check code, then moves on
 * to setting a new password. The check-code view collects the account name and code, and
 * CheckCodePresenterImpl verifies them with operation type 3. The presenter calls back through the
 * ModifyPasswordView methods to toggle the next-step button, show the loading dialog, show toasts
 * or open SetNewPasswordActivity. From the first pause on, a local receiver waits for the
 * "closed_checkcode" broadcast and closes this screen. A third-party login panel sits on the same
 * layout and gets this activity's results forwarded to it.
 */
package com.drarinix.zhangtu.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.contract.ModifyPasswordView;
import com.drarinix.zhangtu.presenter.CheckCodePresenter;
import com.drarinix.zhangtu.presenter.CheckCodePresenterImpl;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class FindPasswordActivity extends BaseBackActivity implements View.OnClickListener, UserCheckCodeView.CheckCodeListener, ModifyPasswordView {
    private UserCheckCodeView checkCodeView;
    private LoadingDialog2 loadingDialog;
    Button nextStepButton;

    private OtherLoginView otherLoginView;

    private CheckCodePresenter presenter;
    /**
     * Replaced on every pause. It holds the one receiver currently registered, so onDestroy can
     * unregister it.
     */
    private ClosedCheckCodeReceiver closedReceiver;

    public static void luanch(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference flag marks a third-party login dialog that was shown. On return to this
        // screen the panel's spinner is dismissed, and showErrorView makes all four login entries
        // clickable again.
        if (SharedPreferencesUtil.getInstance().isOtherLoginDialogShown()) {
            otherLoginView.hideLoaddingDialog();
            otherLoginView.showErrorView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the third-party login screens arrive only at the activity, so they are
        // handed on to the panel's presenter here.
        super.onActivityResult(requestCode, resultCode, data);
        //第三方登录
        otherLoginView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        CngToolBar mToolbar = (CngToolBar) findViewById(R.id.toolbar);
        mToolbar.setLeftListener(this);

        checkCodeView = (UserCheckCodeView) findViewById(R.id.checkview);
        nextStepButton = (Button) findViewById(R.id.button_next_step);
        otherLoginView = (OtherLoginView) findViewById(R.id.otherloginview_login);


        loadingDialog = new LoadingDialog2(this);

    }

    @Override
    protected void initData() {
        // Built lazily, so a repeated initData keeps the same presenter.
        if (presenter == null)
            presenter = new CheckCodePresenterImpl(this);

        // Needs initView to have bound checkCodeView first. Type 3 matches the type passed to
        // verifyCode in onClick.
        checkCodeView.setOprationType(3);
        // With true, the panel passes true to each authorize call and to the cng dialog's
        // remember-password setting; LoginActivity leaves it false.
        otherLoginView.setIsClosedActivity(true);
    }

    @Override
    protected void setListener() {
        nextStepButton.setOnClickListener(this);
        // The button starts disabled and stays so until enableNextStepButton is called.
        disenableNextStepButton();
        checkCodeView.setUserCheckCodeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_next_step:
                // Sends the name and code from the check-code view, then disables the button so a
                // second tap cannot resend until something enables it again.
                presenter.verifyCode(checkCodeView.getName(), checkCodeView.getCheckCode(), 3);
                disenableNextStepButton();
                break;

            // The toolbar's left menu, wired in initView, closes the screen.
            case R.id.layout_left_menu:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause unregisters the previous receiver before registering a fresh one, so at most
        // one is registered at a time. The receiver stays live while a later screen covers this
        // one.
        if (closedReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closedReceiver);
        closedReceiver = new ClosedCheckCodeReceiver();

        IntentFilter filter = new IntentFilter(
                "closed_checkcode");
        LocalBroadcastManager.getInstance(this).registerReceiver(closedReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters whichever receiver the latest pause registered.
        LocalBroadcastManager.getInstance(FindPasswordActivity.this).unregisterReceiver(closedReceiver);
        if (checkCodeView != null)
            checkCodeView.requestCheckCode(); // the code still due is dropped, as RegisterActivity drops it
    }

    @Override
    public void enableNextStepButton() {
        // runOnUiThread lets presenter callbacks come from any thread: on the UI thread the task
        // runs at once, elsewhere it is posted.
        runOnUiThread(new EnableFindPasswordButtonTask(this));
    }

    @Override
    public void disenableNextStepButton() {
        runOnUiThread(new DisableFindPasswordButtonTask(this));
    }

    /*******显示Load Dialog*********/
    @Override
    public void showLoaddingDialog() {
        // The isShowing checks turn repeated show or hide calls into no-ops.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /*******隐藏Load Dialog*********/
    @Override
    public void hideLoaddingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void StartModifyPasswordActivity() {
            // Passes the name that was just verified, so the next screen knows which account to
            // update.
            SetNewPasswordActivity.luanch(this, checkCodeView.getName());
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showToastMessage(String value, int type){
        // Toasts go through runOnUiThread so the presenter can report from a worker thread.
        runOnUiThread(new FindPasswordToastTask(this,value,type));
    }

    class ClosedCheckCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter already limits the action; the check repeats it before closing through
            // the base class's finish(false).
            if ("closed_checkcode".equals(action)) {
                FindPasswordActivity.this.finish(false);
            }
        }
    }
}
