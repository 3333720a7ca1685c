/*
 * Reports a tap on a plain FlowLayoutWithMore text item, passing the text view's text and null
 * extra data.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.TextView;

class TextClickListener implements View.OnClickListener {
    final FlowLayoutWithMore flowLayout;
    final TextView textView;

    TextClickListener(FlowLayoutWithMore flowLayoutWithMore, TextView textView2) {
        this.flowLayout = flowLayoutWithMore;
        this.textView = textView2;
    }

    @Override
    public void onClick(View v) {
        if(flowLayout.onTagClickListener != null){
            // The text is read at click time, so later changes to the TextView are reflected.
            flowLayout.onTagClickListener.onTagClick(v,textView.getText().toString(), null);
        }
    }
}
