/*
 * Collects a new comment or a reply for an item and hands it to CommentPresenter, with this
 * activity acting as its FinishView. luanch packs the item id, an optional comment id and name,
 * and the item type into extras. onCreate then finds the views, reads those extras and sets the
 * listeners, in that order because both later steps use commentEdit. Tapping the empty area,
 * tapping the close button or pressing back finishes the screen, and finish runs
 * HideCommentRunnable before closing.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.FinishView;
import com.drarinix.zhangtu.presenter.CommentPresenter;
import com.drarinix.zhangtu.presenter.CommentSubmitter;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.LoadingDialog2;

/**
 * 游记或轨迹评论
 */
public class TripOrRecordCommentActivity extends Activity implements View.OnClickListener, FinishView {

    public static final int COMMENT_MODE_TRIP = 2;
    public static final int COMMENT_MODE_RECORD = 1;
    private LoadingDialog2 loadingDialog;
    EditText commentEdit;
    TextView numText;
    LinearLayout commentLayout;
    private CommentSubmitter presenter;
    private String itemId;
    private String commentId;
    private String commentName;
    /**
     * -10 marks that no item type was given, and sendComment does not submit while it holds.
     */
    private int itemType = -10;

    public static void luanch(Context ctx, String itemId, String commentId,
                              String commentName, int type) {
        Intent intent = new Intent(ctx, TripOrRecordCommentActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("comment_name", commentName);
        intent.putExtra("item_type", type);
        ctx.startActivity(intent);
        ((Activity) ctx).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendcomment);
        initViews();
        initIntentData();
        initListeners();
    }

    protected void initViews() {
        loadingDialog = new LoadingDialog2(this);
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        commentLayout = (LinearLayout) findViewById(R.id.linlayout_sendcomment);
        numText = (TextView) findViewById(R.id.textview_num);
    }

    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            itemId = intent.getStringExtra("item_id");
            commentId = intent.getStringExtra("comment_id");
            commentName = intent.getStringExtra("comment_name");
            itemType = intent.getIntExtra("item_type", -10);
            // With no comment id the hint asks for a new comment. Otherwise it reads "回复 " plus
            // the name, and the comment id goes along to submitComment.
            if (TextUtils.isEmpty(commentId)) {
                commentEdit.setHint(getString(R.string.str_sendcomment));
            } else {
                commentEdit.setHint("回复 " + commentName);
            }
        }
        // Built once; a repeated call keeps the existing presenter.
        if (presenter == null) {
            presenter = new CommentPresenter(this);
        }
    }

    protected void initListeners() {
        findViewById(R.id.relative_empty).setOnClickListener(this);
        findViewById(R.id.linearlayout_closed).setOnClickListener(this);
        findViewById(R.id.textview_send).setOnClickListener(this);
        commentEdit.setOnEditorActionListener(
                new CommentEditorActionListener(this));
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.relative_empty:
        case R.id.linearlayout_closed:
            finish();
            break;
        case R.id.textview_send:
            sendComment();
            break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first back event without auto-repeat closes the screen directly and is consumed;
        // other keys take the normal path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event
                .getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    final void sendComment() {
        // Input is trimmed first, so "  ok  " is sent as "ok", while whitespace alone counts as
        // empty and shows a toast.
        String comment = commentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            // Without a valid item type the tap does nothing and shows no message.
            if (itemType != -10) {
                presenter.submitComment(itemId, itemType, commentId, comment);
            }
        } else {
            ToastUtil.showByType("评论内容不能为空...", 3);
        }
    }

    @Override
    public void showToastMessage(String message, int type) {
        // Posted with runOnUiThread so the toast is shown on the UI thread, whichever thread the
        // presenter calls from.
        runOnUiThread(new ShowMessageRunnable(this, message, type));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // The guards in this method and in hideLoaddingDialog keep show and dismiss from repeating
        // on a dialog already in that state.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void finish() {
        // runOnUiThread runs the task at once when already on the UI thread, so on that path the
        // hide happens before super.finish.
        this.runOnUiThread(new HideCommentRunnable(this));
        super.finish();
    }

    @Override
    public void hideLoaddingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finshself() {
        // Goes through the overridden finish so the hide step also runs when the presenter closes
        // the screen.
        this.finish();
    }
}
