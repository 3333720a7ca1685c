/*
 * Reports a tap on a FlowLayoutWithMore item bound to an arbitrary object, using the object's
 * toString as the tag text and the object itself as extra data.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

class ObjectClickListener implements View.OnClickListener {
    final FlowLayoutWithMore flowLayout;
    final Object item;

    ObjectClickListener(FlowLayoutWithMore flowLayoutWithMore, Object obj) {
        this.flowLayout = flowLayoutWithMore;
        this.item = obj;
    }

    @Override
    public void onClick(View v) {
        if(flowLayout.onTagClickListener != null){
            // The item must be non-null here, since toString is called on it.
            flowLayout.onTagClickListener.onTagClick(v,item.toString(), item);
        }
    }
}
