/*
 * Shared base for the MVP screens. It covers host messaging, resource strings guarded by
 * isActivityGone, a loading dialog, toasts through ToastUtils, and the soft keyboard. A host
 * activity that implements MessageHandler is stored on attach and cleared on detach, and
 * sendMessage forwards to it only while it is set. Loading calls toggle loadingDialog, which
 * subclasses must create themselves; PublishTagFragment instead overrides showLoading.
 */
package com.drarinix.zhangtu.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.lang.reflect.Method;

public abstract  class BaseUIFragment extends AbsFragment implements BaseView{


    /**加载框*/
    protected LoadingDialog2 loadingDialog;

    /**
     * 发送消息的handler
     */
    protected MessageHandler messageHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements MessageHandler receives sendMessage calls. Any other host
        // leaves the field null, and its messages are dropped.
        if(context instanceof MessageHandler){
            this.messageHandler = (MessageHandler) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching, so messages sent after detach are ignored instead of reaching
        // the old host.
        messageHandler=null;
        super.onDetach();
    }

    @Override
    public String getSafeString(int resId) {
        // When isActivityGone reports true, this returns an empty string instead of calling
        // getString. The formatted variant below follows the same rule.
        if(isActivityGone()){
            return "";
        }
        return getString(resId);
    }

    @Override
    public String getSafeFormattedString(int resId, Object... args) {
        if(isActivityGone()){
            return "";
        }
        return getString(resId,args);
    }

    /**
     * 发送消息
     * @param msgType
     * @param objects
     */
    public void sendMessage(int msgType, Object... objects){
        if(messageHandler != null){
            messageHandler.handleMessage(msgType, objects);
        }
    }

    @Override
    public void showLoading(boolean ifShow) {
        setLoadingVisible(ifShow);
    }

    @Override
    public void setLoadingVisible(boolean ifShow) {
        // On screens that never create loadingDialog this call does nothing.
        if(loadingDialog == null){
            return;
        }
        // Showing or dismissing happens only on a real change of state, so repeated calls with the
        // same flag neither show nor dismiss the dialog twice.
        if(ifShow && !loadingDialog.isShowing()){
            loadingDialog.show();
        }else if(!ifShow && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void showToastId(int id) {
        ToastUtils.showToast(id);
    }


    @Override
    public void showToastRes(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showToastText(String textId) {
        ToastUtils.show(textId);
    }

    @Override
    public void showErrorToastRes(int resId) {
        ToastUtils.showError(getString(resId));
    }

    @Override
    public void showErrorToastText(String text) {
        ToastUtils.showError(text);
    }


    @Override
    public void showNetworkError() {
        ToastUtils.show(R.string.str_net_failed);
    }

    @Override
    public void showErrorToast(Throwable throwable, int resId) {
        ToastUtils.showError(throwable,resId);
    }

    @Override
    public void showErrorToastWithText(Throwable throwable, String message) {
        ToastUtils.showError(throwable,message);
    }

    public void hideSoftKeyboard() {
        if(!isActivityGone()){
            Activity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showSoftKeyboard(final View view) {
        if(!isActivityGone()){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                Method method = null;
                try {
                    // getMethod looks up a public showSoftInputUnchecked(int, ResultReceiver). If
                    // the platform lacks it, method stays null and the code falls through to
                    // showSoftInput.
                    method = InputMethodManager.class.
                            getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
                    method.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }

                if (method != null) {
                    try {
                        // This is invoked with flags 0 and no result receiver. On success it
                        // returns at once; any exception falls through to showSoftInput, the only
                        // path that uses view.
                        method.invoke(imm, 0, null);
                        return;
                    } catch (Exception e) {

                    }
                }
                imm.showSoftInput(view,0);
            }
        }
    }


    /**
     * 消息回调
     */
    public interface MessageHandler{
        /**
         * 处理消息
         * @param msgType
         * @param objects
         */
        void handleMessage(int msgType,Object... objects);
    }

}
