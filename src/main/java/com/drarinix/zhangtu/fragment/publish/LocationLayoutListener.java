/*
 * Watches layout passes of the picker view to detect the soft keyboard. When the keyboard appears,
 * it fills the search list with the location list's items, filters them by the current text and
 * fades the list in. When the keyboard goes, it hides the list.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;

class LocationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LocationSelectFragment fragment;
    final View view;

    LocationLayoutListener(LocationSelectFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onGlobalLayout() {
        // A height difference of more than 100dp means the soft keyboard is shown
        int heightDiff = this.view.getRootView().getHeight() - this.view.getHeight();
        if(heightDiff > DisplayUtil.dpToPx(this.fragment.getActivity(), 100.0F)) {
            // initialized marks that this keyboard opening has already been handled. The list is
            // therefore filled and animated only once per opening, not on every layout pass, and
            // not when it is already shown.
            if(!this.fragment.initialized && !this.fragment.searchListContainer.isShown()) {
                this.fragment.searchResultAdapter.setLocations(this.fragment.locationAdapter.getSourceItems());
                this.fragment.searchResultAdapter.notifyDataSetChanged();
                this.fragment.searchResultAdapter.getFilter().filter(this.fragment.searchEdit.getText().toString().trim());
                this.fragment.searchListContainer.startAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.fade_in));
                this.fragment.searchListContainer.setVisibility(View.VISIBLE);
                this.fragment.searchRecycler.scrollToPosition(0);
            }

            // This is set on every open pass, including those that skip the fill.
            this.fragment.initialized = true;
        } else if(this.fragment.initialized) {
            this.fragment.searchListContainer.setVisibility(View.GONE);
            this.fragment.initialized = false;
        }

    }
}
