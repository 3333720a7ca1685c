/*
 * On click, toggles a SlidingUpPanelLayout, but only while the panel is enabled and touch-enabled.
 * An expanded or anchored panel collapses. Any other state opens to ANCHORED when anchorPoint is
 * below 1, and to EXPANDED otherwise.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

class PanelStateToggleListener implements View.OnClickListener {
    final SlidingUpPanelLayout panel;

    PanelStateToggleListener(SlidingUpPanelLayout panel){
        this.panel = panel;
    }
    
    @Override
    public void onClick(View v) {
        if (panel.isEnabled() && panel.isTouchEnabled()) {
            if (panel.slideState == SlidingUpPanelLayout.PanelState.EXPANDED || panel.slideState == SlidingUpPanelLayout.PanelState
                    .ANCHORED) {
                panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else if(panel.anchorPoint < 1) {
                panel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            } else {
                panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }
}
