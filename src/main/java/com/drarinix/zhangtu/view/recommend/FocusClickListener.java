/*
 * Turns a tap on a focus item into an action on the holder's RecommendPresenter, which it reads at
 * click time, so setListener must have run before the first tap.
 */
package com.drarinix.zhangtu.view.recommend;

import android.widget.Toast;

import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.view.CngFocusView;

class FocusClickListener implements CngFocusView.ItemClickListener<Recommend.Focus> {
    final FocusViewHolder holder;

    FocusClickListener(FocusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(Recommend.Focus focusItem) {
        // focusType 0 opens scenic details from a Scenic that holds only the id. Any other type
        // dispatches on openType: 0 opens the URL in the app, 1 opens it externally, 2 shows a
        // short toast, and other values do nothing.
        int type = NumberParser.parseInt(focusItem.focusType);
        if(type == 0){
            //景区focus
            Scenic simpleScenic = new Scenic();
            simpleScenic.scenic_id = focusItem.focusSid;
            holder.listener.openScenicDetail(simpleScenic);
        }else {
            int openType = NumberParser.parseInt(focusItem.openType);
            if(openType == 0){
                holder.listener.openUrl(focusItem.focusUrl);
            }else if(openType == 1){
                holder.listener.openExternalUrl(focusItem.focusUrl);
            }else if(openType == 2){
                Toast.makeText(holder.context,"暂未实现",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
