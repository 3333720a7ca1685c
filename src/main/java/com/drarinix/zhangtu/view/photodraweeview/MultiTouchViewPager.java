/*
 * ViewPager that remembers the latest requestDisallowInterceptTouchEvent value and, for
 * multi-finger events while interception is disallowed, lets the pager see that one event before
 * restoring the request.
 */
package com.drarinix.zhangtu.view.photodraweeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchViewPager extends ViewPager {

    private boolean disallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // The flag is recorded before passing the call on; dispatchTouchEvent also goes through
        // this override, so the flag ends true again after its temporary reset.
        disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            // 多指触摸时临时允许拦截来分发本次事件, 之后恢复原来的禁止拦截请求
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
