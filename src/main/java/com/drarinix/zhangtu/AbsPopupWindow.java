/*
 * Base popup window that is focusable and has a transparent background from construction, and that
 * runs initView, initData and setListener, in that order, on each view passed to setContentView.
 */
package com.drarinix.zhangtu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public abstract class AbsPopupWindow extends PopupWindow {

	public AbsPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
	}

	public AbsPopupWindow(Context context) {
		super(context);
		setFocusable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
	}
	
	@Override
	public void setContentView(View contentView) {
		super.setContentView(contentView);
		
		// The hooks run after super.setContentView, so the view is already the popup's content
		// when they see it.
		initView(contentView);
		initData(contentView);
		setListener(contentView);
	}

	protected abstract void initView(View view);

	protected abstract void initData(View view);

	protected abstract void setListener(View view);
}
