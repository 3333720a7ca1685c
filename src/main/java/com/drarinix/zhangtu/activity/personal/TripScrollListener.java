package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import com.drarinix.zhangtu.view.scrollable.ScrollState;
import com.drarinix.zhangtu.view.scrollable.ScrollableListener;

/**
 * While the message bar is shown, scrolling up slides it out above the list and scrolling down
 * slides it back.
 */
class TripScrollListener implements ScrollableListener {
    final PersonalTripActivity activity;

    TripScrollListener(PersonalTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int currentScroll, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onScrollStopped() {
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
        if (activity.layout_message.getVisibility() != View.VISIBLE) {
            return;
        }
        if (scrollState == ScrollState.UP) {
            activity.animateMessageBar(-activity.layout_message.getHeight());
        } else if (scrollState == ScrollState.DOWN) {
            activity.animateMessageBar(0);
        }
    }
}
