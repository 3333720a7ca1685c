/*
 * Routes clicks inside the recommend view. The more text and the more image act according to the
 * view's viewType, and the four POI views forward their fixed slot index, 0 to 3, to onPoiClick.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.Toast;

import com.drarinix.zhangtu.R;

class RecommendClickListener implements View.OnClickListener{
    final ScenicDetailReCommendView recommendView;
    RecommendClickListener(ScenicDetailReCommendView recommendView){
        this.recommendView = recommendView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_more:
            case R.id.imageview_recommend_more:
                // viewType 0 resets through the presenter, and 1 and 2 only show a short toast.
                // Any other value, such as the initial -10 before bindData runs, does nothing.
                switch (recommendView.viewType) {
                    case 0:
                        recommendView.presenter.reset();
                        break;
                    case 1:
                        Toast.makeText(recommendView.context, "暂未实现...", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(recommendView.context, "暂未实现...", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            // Slots are fixed by view id, so poi_recommend_one is always index 0 whatever its
            // place in the layout.
            case R.id.poi_recommend_one:
                recommendView.onPoiClick(0);
                break;
            case R.id.poi_recommend_two:
                recommendView.onPoiClick(1);
                break;
            case R.id.poi_recommend_three:
                recommendView.onPoiClick(2);
                break;
            case R.id.poi_recommend_four:
                recommendView.onPoiClick(3);
                break;
        }
    }
}
