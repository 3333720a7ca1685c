/*
 * Updates the fragment's state header. The text is set only when one was given, and the visibility
 * is always applied, so a null text changes the visibility and keeps the previous text.
 */
package com.drarinix.zhangtu.activity.trip;

import android.text.SpannableString;

class SetHeaderTextTask implements Runnable {
    final TripListFragment fragment;
    final SpannableString text;
    final int visibility;

    SetHeaderTextTask(TripListFragment fragment, SpannableString text, int visibility) {
        this.fragment = fragment;
        this.text = text;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if( text != null )
            fragment.stateText.setText(text);
        fragment.stateLayout.setVisibility(visibility);
    }
}
