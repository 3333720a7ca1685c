/*
 * Shows a loading dialog that the user can neither cancel nor close by touching outside. dismiss
 * is overridden to do nothing, so the code must call dismissDialog to close it.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;

public class LoadingDialog extends BaseDialog {
	public LoadingDialog(Context context) {
		super(context, R.style.dialog_normal);
		setContentView(R.layout.dialog_loading);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	protected void initListener() {

	}

	// Ignored on purpose; the dialog is closed only through dismissDialog().
	@Override
	public void dismiss() {
	}

	public void dismissDialog() {
		super.dismiss();
	}
}
