/*
 * Pops up a menu for one comment whose action button either deletes or reports it. showForComment
 * stores the comment and picks the action by comparing the stored user's uid with the comment
 * author's uid, then shows the dialog. A tap on the action button dismisses the dialog and calls
 * the matching method on the callback set through setListener.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class CommentMoreActionDialog extends BaseDialog implements View.OnClickListener{

	public CommentMoreActionDialog(Context context) {
		super(context, R.style.dialog_normal);
		setContentView(R.layout.dialog_sceniccomment_more_action);
	}

	@Override
	protected void initView() {
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		actionText = (TextView) findViewById(R.id.textView_common);
		cancelText = (TextView) findViewById(R.id.textView_cacel);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		cancelText.setOnClickListener(this);
		actionText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Dismissal comes before this check, so any tap closes the dialog, even with no listener
		// or comment set.
		if ( listener == null || comment == null )
			return;

		switch (v.getId()) {
		case R.id.textView_common:
			switch (actionType) {
			case 0:
				listener.onDelete(comment);
				break;
			case 1:
				listener.onReport(comment);
				break;
			default:
				break;
			}
			break;

		case R.id.textView_cacel:
			dismiss();
			break;
		default:
			break;
		}
	}

	private UserComment comment;
	/**
	 * 0 selects delete for the user's own comment and 1 selects report; updateActionText sets it
	 * before each show.
	 */
	private int actionType = 0;
	private TextView actionText;
	private TextView cancelText;

	public void showForComment(UserComment comment) {
		this.comment = comment;
		updateActionText();
		show();
	}

	private void updateActionText() {
		User current = SharedPreferencesUtil.getInstance().getUser();
		// With no stored user, the comment counts as someone else's and gets the report action.
		if ( current != null && current.uid.equals(comment.comment_uid)) {
			actionType = 0 ;
			actionText.setText("删除点评");
		}
		else {
			actionType = 1;
			actionText.setText("举报点评");
		}

		actionText.setSelected(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setListener(CommentMenuCallback l) {
		this.listener = l;
	}

	private CommentMenuCallback listener;

	public interface CommentMenuCallback {
		public void onReport(UserComment comment);
		public void onDelete(UserComment comment);
	}
}
