/*
 * Keeps the filter screen's prompts in step with the scroll offset. Two thresholds come from the
 * selected grid, filter header and padding heights. The first decides whether the select prompt
 * shows. The second decides which text the prompt view shows and whether the complete prompt and
 * the selected prompt layout appear.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.scrollable.ScrollState;
import com.drarinix.zhangtu.view.scrollable.ScrollableListener;

class PoiFilterScrollListener implements ScrollableListener {

    final PoiFilter2Activity activity;

    PoiFilterScrollListener(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int t, boolean first, boolean clamped) {

        // Scroll offsets 0 and 110 are ignored outright.
        if(t==110||t==0){
            return;
        }

        // For example, grid 300, filter 100, small padding 10 and available height 250 give 170;
        // at or past that offset the select prompt hides.
        if (t >= this.activity.selectedGrid.getHeight() + this.activity.filterHeight + this.activity.paddingSmall*2 - this.activity.availableHeight) {
            if (this.activity.selectPrompt != null && this.activity.selectPrompt.getVisibility() == View.VISIBLE) {
                this.activity.selectPrompt.setVisibility(View.GONE);
            }
        } else {
            if (this.activity.selectPrompt != null && this.activity.selectPrompt.getVisibility() == View.GONE){
                // Below that offset, the prompt comes back only in mode 10002 with at least one
                // selected tag.
                if(this.activity.selectedAdapter.getCurViewMode()==10002&&this.activity.presenter.getSelectedTags().size()>0){
                    this.activity.selectPrompt.setVisibility(View.VISIBLE);
                }
            }
        }

        int select_title_height = this.activity.filterHeight + this.activity.selectedGrid.getHeight() + this.activity.paddingSmall + this.activity.paddingLarge;
        Logger.debug("filterdev","onScrollChanged:select_title_height:"+select_title_height+" scrollY:"+t+" selectede_title_height:"+this.activity.filterHeight
                +"gridview_filter_selected.getHeight():"+this.activity.selectedGrid.getHeight());
        // With filter 100, grid 300 and paddings 10 and 20, select_title_height is 430: offsets
        // 100 to 429 show the selected text, 430 and up show the other text, and offsets below 100
        // hide the layout.
        if(t>=this.activity.filterHeight&&t<select_title_height){
            this.activity.promptView.setText(this.activity.getString(R.string.str_filter_selected));
            if(this.activity.selectedAdapter.getCurViewMode()==10001){
                this.activity.completePrompt.setVisibility(View.VISIBLE);
            }else {
                this.activity.completePrompt.setVisibility(View.GONE);
            }
            this.activity.selectedPromptLayout.setVisibility(View.VISIBLE);
        }else if(t>=select_title_height){
            this.activity.promptView.setText(this.activity.getString(R.string.str_filter_select));
            this.activity.completePrompt.setVisibility(View.GONE);
        }else {
            if(this.activity.selectedPromptLayout!=null&&this.activity.selectedPromptLayout.getVisibility()==View.VISIBLE){
                this.activity.selectedPromptLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStopped() {

    }

    @Override
    public void onScrollStateChanged(ScrollState state) {

    }
}
