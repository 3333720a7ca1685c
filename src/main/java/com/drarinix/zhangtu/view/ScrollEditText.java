/*
 * An EditText that asks its parent chain not to intercept on each move event, so dragging inside
 * the text scrolls the field instead of an enclosing ScrollView.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {

	public ScrollEditText(Context context) {
		super(context);
	}

	public ScrollEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 处理EditText和ScrollView的滚动事件冲突问题
        if (event.getAction() == MotionEvent.ACTION_MOVE) 
            getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}
}
