/*
 * Dialog for sending a friend request to one user: the user types a note, and the positive button
 * dismisses the dialog and passes the target uid, the note and the source mode to a friend-add
 * presenter. The presenter reports back through the IndexView methods. Each of those posts its
 * change to the host activity's UI thread as a small runnable that swaps the loading and content
 * layouts or shows a toast. When the presenter calls showIndex, the index goes to the listener set
 * through setResultListener.
 */
package com.drarinix.zhangtu.activity.player;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.IndexView;
import com.drarinix.zhangtu.presenter.AccountLoginListener;
import com.drarinix.zhangtu.presenter.FriendAddPresenterImpl;

public class AddFriendDialog extends com.drarinix.core.BaseDialog implements IndexView {

    TextView positiveButton;
    TextView negativeButton;

    LinearLayout        loadingLayout;
    LinearLayout        contentLayout;

    EditText            editText;

    /**
     * Created once in initData with this dialog as its view, and kept if initData runs again.
     */
    AccountLoginListener     presenter;
    String uid;
    /**
     * Sent unchanged with the request; the search screen sets it to the position of the chosen
     * row.
     */
    int sourceMode;

    public AddFriendDialog(Activity activity, String uid) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        this.uid = uid;

        setContentView(R.layout.dialog_add_friend);
    }

    @Override
    protected void initView() {
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        contentLayout = (LinearLayout) findViewById(R.id.layout_container);
        editText = (EditText) findViewById(R.id.edit_check);
        positiveButton = (TextView) findViewById(R.id.textview_opration1);
        negativeButton = (TextView) findViewById(R.id.textview_opration2);
    }

    /**
     * Relies on positiveButton having been bound in initView; it is null before that.
     */
    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    @Override
    protected void initData() {
        if (presenter == null) {
            presenter = new FriendAddPresenterImpl(this);
        }
    }

    @Override
    protected void setListener() {
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        editText.setOnFocusChangeListener(new FocusChangeListener(this));
        negativeButton.setOnClickListener(new CancelClickListener(this));
    }

    // Activity
    private Activity activity;

    @Override
    public void showToastMessage(String message, int duration) {
        // Posted through the activity so the toast is shown on the UI thread, whatever thread the
        // presenter calls from.
        activity.runOnUiThread(new ShowDialogToastRunnable(this, message, duration));
    }

    @Override
    public Context getUIContext() {
        return activity;
    }

    @Override
    public void showLoaddingDialog() {
        // Loading and hiding both go through runnables, so a presenter on a worker thread can
        // switch layouts without touching views directly.
        activity.runOnUiThread(new ShowDialogLoadingRunnable(this));
    }

    @Override
    public void hideLoaddingDialog() {
        activity.runOnUiThread(new HideDialogLoadingRunnable(this));
    }

    @Override
    public void showIndex(int index) {
        // Forwards the presenter's result index to the registered listener; with no listener set,
        // the index is dropped.
        if (resultListener != null && resultListener != null) {
            resultListener.onResult(index);
        }
    }

    public void setSourceMode(int mode) {
        this.sourceMode = mode;
    }

    private OnResultListener resultListener;

    public interface OnResultListener {
        void onResult(int position);
    }

    public void setResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }
}
