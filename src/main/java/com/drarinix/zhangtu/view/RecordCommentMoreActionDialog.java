/*
 * A cancelable dialog offering report and cancel for one record comment. showForComment stores the
 * comment and shows the dialog. Any click dismisses it, and only the report entry then opens
 * ReportActivity with that comment's id.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ReportActivity;

public class RecordCommentMoreActionDialog extends BaseDialog implements View.OnClickListener{

	@BindView(R.id.textView_report)
	TextView textView_report;
	@BindView(R.id.textView_cacel)
	TextView textView_cacel;
	
	public RecordCommentMoreActionDialog(Context context) {
		super(context, R.style.dialog_normal);
		setContentView(R.layout.dialog_recordcomment_more_action);
	}

	@Override
	protected void initDialog() {
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// bindEvents reads the fields bound here, so it relies on initDialog running before it.
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvents() {
		textView_report.setOnClickListener(this);
		textView_cacel.setOnClickListener(this);
	}
	
	private Comment comment;
	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.textView_report:
			// comment is set only by showForComment, so the dialog must be opened through it for
			// this branch to have an id.
			ReportActivity.launchFromRecordComment(getContext(), comment.commentId);
			break;
		default:
			break;
		}
	}

	public void showForComment(Comment comment) {
		this.comment = comment;
		show();
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
