/*
 * Overlay screen for typing a new comment on an item, or a reply to an existing comment. luanch
 * puts the item id, comment id, comment name and item type into the intent and turns off the
 * transition. onCreate binds the views, slides the input panel in, reads those extras to pick the
 * hint, and attaches listeners. sendComment hands the text to CommentPresenter, which reports back
 * through the FinishView callbacks for toasts, the loading dialog and closing.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.CommentPresenter;
import com.drarinix.zhangtu.contract.FinishView;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class RecordCommentActivity extends Activity implements View.OnClickListener, FinishView {
	/** 游记类型 **/
	public static final int COMMENT_MODE_RECORD = 1;
	/** 轨迹类型 **/
	public static final int COMMENT_MODE_TRIP = 2;

	@BindView(R.id.edit_comment)
	EditText edit_comment;// 输入点评信息框
	@BindView(R.id.linlayout_sendcomment)
	LinearLayout linlayout_sendcomment;
	@BindView(R.id.textview_num)
	TextView textview_num;//字数统计

	private LoadingDialog2 loadingDialog;

	private CommentPresenter presenter;

	private String itemId;
	private String commentId;
	private String commentName;
	/**
	 * -10 means no item type was given; in that case sendComment does nothing.
	 */
	private int itemType = -10;
	private Unbinder unbinder;

	public static void luanch(Context context, String itemId, String commentId, String commentName, int itemType) {
		Intent intent = new Intent(context, RecordCommentActivity.class);
		intent.putExtra("item_id", itemId);
		intent.putExtra("comment_id", commentId);
		intent.putExtra("comment_name", commentName);
		intent.putExtra("item_type", itemType);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendcomment);
		// Views must be bound first, because initIntentData sets the hint on edit_comment and
		// bindListeners attaches listeners to it.
		initViews();
		initIntentData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	/**
	 * 初始化视图
	 */
	protected void initViews() {
		loadingDialog = new LoadingDialog2(this);
		unbinder = ButterKnife.bind(this);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
		animation.setDuration(450);
		animation.setInterpolator(new LinearInterpolator());
		// The animation is passed to a runnable posted on the panel, so it starts only after the
		// current frame.
		linlayout_sendcomment.post(new RecordCommentAnimRunnable(this, animation));
	}

	/**
	 * 获取参数
	 */
	protected void initIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			itemId = intent.getStringExtra("item_id");
			commentId = intent.getStringExtra("comment_id");
			commentName = intent.getStringExtra("comment_name");
			itemType = intent.getIntExtra("item_type", -10);
			// A non-empty commentId makes this a reply, so the hint names commentName; otherwise
			// the generic send hint is used.
			if (TextUtils.isEmpty(commentId)) {
				edit_comment.setHint(getString(R.string.str_sendcomment));
			} else {
				edit_comment.setHint("回复 " + commentName);
			}
		}
		// The presenter is created only once, even if this method runs again.
		if (presenter == null) {
			presenter = new CommentPresenter(this);
		}
	}

	/**
	 * 绑定监听
	 */
	protected void bindListeners() {
		// Tapping the empty area or the close button finishes the screen; the send text calls
		// sendComment.
		findViewById(R.id.relative_empty).setOnClickListener(this);
		findViewById(R.id.linearlayout_closed).setOnClickListener(this);
		findViewById(R.id.textview_send).setOnClickListener(this);
		edit_comment.setOnEditorActionListener(new RecordCommentEditorActionListener(this));
		edit_comment.addTextChangedListener(new RecordCommentTextWatcher(this));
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
			default:
				break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A first press of Back (repeat count 0) finishes the screen and consumes the event.
		// Repeats of a held key and all other keys go to the default handling.
		boolean result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0) {
			finish();
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	final void sendComment() {
		// Only null or zero-length text is rejected, so text made only of spaces is still sent.
		String content = edit_comment.getText().toString();//评论内容
		if (!TextUtils.isEmpty(content)) {
			if (itemType != -10) {
				presenter.submitComment(itemId, itemType, commentId, content);
			}
		} else {
			ToastUtils.showToast("评论内容不能为空...", 3);
		}
	}

	@Override
	public void showToastMessage(final String msg, final int length) {
		// Posts to the UI thread, so the presenter may call this from any thread.
		runOnUiThread(new RecordCommentToastRunnable(this, msg, length));
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void showLoaddingDialog() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoaddingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void finshself() {
		this.finish();
	}
}
