/*
 * A ScrollView that stretches a chosen header view while the user drags down from the top, then
 * animates it back when the finger lifts. Touch events go through handleTouch first, which resizes
 * zoomView through its layout params. Both constructors register a global layout listener, and
 * scroll positions are passed to an optional OnScrollChangedListener.
 */
package com.drarinix.zhangtu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullZoomScrollView extends ScrollView{
	
	View zoomView;
	private final float zoomRatio = 0.55f;
	/**
	 * Resting height of zoomView in pixels. Both stretching and the spring-back animation are
	 * measured against it.
	 */
	int defaultHeight = 300;

	public PullZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addLayoutListener();
	}
	
	private void addLayoutListener() {
		getViewTreeObserver().addOnGlobalLayoutListener(new ZoomLayoutListener(this));
	}
	
	private OnScrollChangedListener scrollListener;
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener!= null){
			scrollListener.onScrolled(t);
		}
	}
	public void setOnScrollChangedListener(OnScrollChangedListener scrollChangedListener){
		scrollListener = scrollChangedListener;
	}
	public interface OnScrollChangedListener{
		void onScrolled(int arg);
	}

	public PullZoomScrollView(Context context) {
		super(context);
		addLayoutListener();
	}

	/**
	 * Recorded on ACTION_DOWN during interception and moved along while the content is scrolled,
	 * so that MOVE distances are measured from the point where the content reached the top.
	 */
	private float lastTouchY;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When handleTouch consumes the event, the ScrollView's own handling is skipped, so the
		// content does not scroll while the header is being stretched.
		return handleTouch(ev) || super.onTouchEvent(ev);
	}
	
	/**触屏事件处理*/
	public boolean handleTouch(MotionEvent ev) {
		if(zoomView!=null){
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isStretched()) {
					// Example: a header stretched to 410 px animates back to 300 over 200 ms, and
					// the UP event is consumed.
					ValueAnimator va = ValueAnimator.ofInt(zoomView.getHeight(), defaultHeight);
					va.addUpdateListener(new ZoomAnimatorListener(this));
					va.setDuration(200);
					va.start();
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
					int disY = (int)(ev.getY()-lastTouchY);
					// 如果开始下拉，或者已经在下拉就进行整个下拉的过程
					if(this.getScrollY() != 0) {
						lastTouchY = ev.getY();
						break;
					}
					if(disY > 0 || isStretched()){
						// Only 55 percent of the finger travel is applied, so a 200 px drag gives
						// 300 + 110 = 410 px. A later upward move gives a negative disY, which
						// shrinks the header again while isStretched holds.
						float scrollDis = zoomRatio*disY;
						setZoomHeight(defaultHeight + (int) scrollDis);
						return true;
					}
				
				break;
			default:
				break;
			}
			return false;
		}else{
			return false;
		}
	}

	/** 伸缩的高度与原始的高度是否不同*/
	private boolean isStretched() {
		return zoomView.getHeight() != defaultHeight;
	}

	/**
	 * 设置高度
	 * @param heightUp
	 */
	private void setZoomHeight(int heightUp) {
		ViewGroup.LayoutParams localLayoutParams =zoomView.getLayoutParams();
		localLayoutParams.height = heightUp;
		zoomView.setLayoutParams(localLayoutParams);
		zoomView.invalidate();
	}
}
