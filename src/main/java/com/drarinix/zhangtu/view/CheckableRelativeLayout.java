/*
 * A RelativeLayout that keeps a checked flag and adds the checked state to its drawable state, so
 * a state-list background can react to it.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked = false;

    /**
     * Only the XML constructor exists, so the layout can be inflated but not built from a context
     * alone.
     */
    public CheckableRelativeLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean check) {
        // 如果状态不同
        if (check != this.checked) {
            this.checked = check;
            // 重绘控件
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Ask the parent view for its drawable state
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // Merge our checked state with the view's current state
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
