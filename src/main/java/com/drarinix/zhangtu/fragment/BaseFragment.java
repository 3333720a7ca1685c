/*
 * Maps the ActivityView contract that presenters call onto a support fragment. Messages go to
 * ToastUtil or to tasks run on the UI thread, and navigation and keyboard requests are forwarded
 * to the host when it is a BaseActivity. Most calls that touch the host first check
 * isActivityGone, so they do nothing once the fragment has lost its activity. The loading dialog
 * field is shared with subclasses, which must create it themselves.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.contract.ActivityView;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.LoadingDialog2;

/**
 * FragmentView base class
 */
public abstract class BaseFragment extends AbsFragment implements ActivityView {

    /**
     * Left null here, and both dialog methods below do nothing until a subclass assigns it, as
     * BestMonthFragment does in initView.
     */
    public LoadingDialog2 loadingDialog;

    /**
     * @param message  message to toast
     * @param duration length of time to show
     */
    @Override
    public void showToastMessage(String message, int duration) {
        // Wrapped in a task and handed to runOnUi rather than shown directly, so the toast is
        // always raised on the UI thread.
        runOnUi(new ToastWithDurationTask(this,message,duration));
    }

    /**
     * show message with message resource
     *
     * @param messageId message resource id
     */
    @Override
    public void showMessageRes(int messageId) {
        if(!isActivityGone()){
            ToastUtil.show(messageId);
        }
    }

    @Override
    public Context getUIContext() {
        return getActivity();
    }

    @Override
    public void showLoaddingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * show warning for message resource
     *
     * @param msgResId message resource id
     */
    @Override
    public void showProgress(int msgResId) {
        if(!isActivityGone()){
            ToastUtil.showWarning(msgResId);
        }
    }


    /**
     * show message
     *
     * @param message message
     */
    @Override
    public void showMessage(String message) {
        if(!isActivityGone()){
            ToastUtil.showWarning(message);
        }
    }

    @Override
    public void setMaxCount(int maxImagesCount) {
        if(!isActivityGone()){
            // The int is read as a string resource id, resolved here, then shown through the
            // UI-thread toast path of showMessage2.
            showMessage2(getString(maxImagesCount));
        }
    }

    public void showMessage2(String message){
        runOnUi(new ShowToastTask(this,message));
    }

    @Override
    public void runOnUi(Runnable runnable) {
        runOnUiThreadSafe(runnable);
    }

    @Override
    public void hideLoaddingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    public void navigateTo(Fragment f, Class<?> baseClass, Bundle args) {
        // The shortest form adds the fragment with OP.ADD, and the next overload also puts it on
        // the back stack.
        navigateTo(f, baseClass, args, BaseActivity.OP.ADD);
    }

    public void navigateTo(Fragment f, Class<?> baseClass, Bundle args, BaseActivity.OP op) {
        navigateTo(f, baseClass, args, op, true);
    }

    public void navigateTo(Fragment f, Class<?> baseClass, Bundle args, BaseActivity.OP op, boolean add2Stack) {
        // Every navigation overload does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).naviToFragment(f, baseClass, args, op, add2Stack);
        }
    }

    /**
     * Passes login and finish flags to the host's other naviToFragment overload instead of the
     * back-stack flag.
     */
    public void navigateTo(Fragment f, Class<?> baseClass, Bundle args, BaseActivity.OP op, boolean needLogin, boolean needFinish) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).naviToFragment(f, baseClass, args, op, needLogin, needFinish);
        }
    }

    public void showInputMethod2(View view){
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showInputMethod(view);
        }
    }

    public void goBack() {
        if (!isActivityGone()) {
            // Leaves the result to the host's own back handling.
            getActivity().onBackPressed();
        }
    }

    public void finishHost() {
        if (!isActivityGone()) {
            getActivity().finish();
        }
    }

}
