/*
 * A cancelable menu dialog for one scenic comment, whose entries depend on who wrote it.
 * showForComment stores the comment. updateMenu then compares the comment's author with the
 * logged-in user and sets the shared entry to delete or report. onClick passes the comment to the
 * listener set through setActionListener.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.UserManager;

public class ScenicCommentMoreActionDialog extends BaseDialog implements
		View.OnClickListener {

	@BindView(R.id.textView_common)
	TextView textView_common;
	@BindView(R.id.textView_cacel)
	TextView textView_cacel;
	@BindView(R.id.textView_edit)
	TextView textView_edit;
	@BindView(R.id.view_line2)
	View view_line2;

	public ScenicCommentMoreActionDialog(Context context) {
		super(context, R.style.dialog_normal);
		setContentView(R.layout.dialog_sceniccomment_more_action);
	}

	@Override
	protected void initDialog() {
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvents() {
		textView_edit.setOnClickListener(this);
		textView_cacel.setOnClickListener(this);
		textView_common.setOnClickListener(this);
	}

	private Comment comment;
	/**
	 * updateMenu sets this again on each showForComment, so the delete default only matters before
	 * the first showing.
	 */
	private int actionType = COMMENT_ACTION_TYPE_DELETE;
	public static final int COMMENT_ACTION_TYPE_DELETE = 0;// 删除
	public static final int COMMENT_ACTION_TYPE_REPORT = 1;// 举报

	@Override
	public void onClick(View v) {
		dismiss();
		// The dialog is already dismissed here, so with no listener or no comment a click just
		// closes it.
		if (actionListener == null || comment == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.textView_cacel:// 取消
			dismiss();
			break;
		case R.id.textView_edit:// 编辑
			actionListener.onEdit(comment);
			break;
		// One entry serves both actions, and actionType picks which listener method runs.
		case R.id.textView_common:// 删除、举报
			switch (actionType) {
			case COMMENT_ACTION_TYPE_REPORT:
				actionListener.onReport(comment);
				break;
			case COMMENT_ACTION_TYPE_DELETE:
				actionListener.onDelete(comment);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public void showForComment(Comment comment) {
		this.comment = comment;
		updateMenu();
		show();
	}

	// 更新显示的菜单内容
	private void updateMenu() {
		User user = UserManager.getInstance().getUser();
		// Example: with a logged-in uid of "42" and a commentUid of "42", the menu offers delete
		// plus edit. Any other author, or no logged-in user, gets report, with edit and its
		// divider hidden.
		if (user != null && user.uid.equals(comment.commentUid)) {
			actionType = COMMENT_ACTION_TYPE_DELETE;
			textView_common.setText("删除点评");
			textView_edit.setVisibility(View.VISIBLE);
			view_line2.setVisibility(View.VISIBLE);
		} else {
			actionType = COMMENT_ACTION_TYPE_REPORT;
			textView_common.setText("举报点评");
			textView_edit.setVisibility(View.GONE);
			view_line2.setVisibility(View.GONE);
		}
		textView_common.setSelected(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private OnCommentActionListener actionListener;

	public void setActionListener(OnCommentActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public interface OnCommentActionListener {
		public void onReport(Comment comment);

		public void onDelete(Comment comment);

		public void onEdit(Comment comment);
	}
}
