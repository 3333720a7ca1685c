/*
 * Advances the pager by one page at a fixed interval using delayed handler messages, and pauses
 * while a finger is down. startAutoScroll and the handler both go through scheduleNext, which
 * keeps at most one pending message. A touch down stops scrolling and marks it as paused by touch,
 * so the matching up or cancel restarts it with a fresh full delay.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {
    private static final int WHAT_AUTO_SCROLL = 10001;

    private ScrollHandler handler = new ScrollHandler();
    private int autoScrollDelay = 5000;
    private boolean autoScrolling = false;
    private boolean stopScrollWhenTouch = true;
    /**
     * Set only when a touch stopped scrolling, so lifting a finger does not restart a pager that
     * code had stopped.
     */
    private boolean pausedByTouch=false;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动间隔时间
     *
     * @param delayInMillisecond 毫秒
     */
    public void setAutoscrolldelaytime(int delayInMillisecond) {
        autoScrollDelay=delayInMillisecond;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        scheduleNext(autoScrollDelay);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        pausedByTouch = false;
        handler.removeMessages(WHAT_AUTO_SCROLL);
    }

    private void scheduleNext(long delay) {
        // Removing first keeps a single pending tick, so calling startAutoScroll twice does not
        // double the speed.
        handler.removeMessages(WHAT_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(WHAT_AUTO_SCROLL, delay);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = android.support.v4.view.MotionEventCompat.getActionMasked(ev);
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                stopAutoScroll();
                // Set after stopAutoScroll because that call clears the flag.
                pausedByTouch = true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                if (pausedByTouch) {
                    pausedByTouch = false;
                    startAutoScroll();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    class ScrollHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_AUTO_SCROLL:
                    // There is no wrap here: ViewPager clamps an item past the end to the last
                    // page, e.g. with 5 pages item 5 becomes 4.
                    int scrollToItem = getCurrentItem() + 1;
                    setCurrentItem(scrollToItem, true);
                    scheduleNext(autoScrollDelay);
                    break;
                default:
                    break;
            }
        }
    }
}
