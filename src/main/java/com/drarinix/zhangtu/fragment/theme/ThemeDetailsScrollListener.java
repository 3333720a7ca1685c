/*
 * Drives the ThemeDetailsFragment scroll effects. As the grid scrolls, it grows the header image's
 * bottom margin by each dy and fades the toolbar in from where row 1 sits relative to the measured
 * first row. Both effects stay off until MeasureHeaderRunnable has set a non-zero scrollRange.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

class ThemeDetailsScrollListener extends RecyclerView.OnScrollListener {
    final ThemeDetailsFragment fragment;

    ThemeDetailsScrollListener(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.scrollRange == 0) {
            //没有测量header的大小，就不要花式滚动效果
            return;
        }
        //调整滚动效果：下边界不动
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.headerImage.getLayoutParams();
        params.bottomMargin += dy;
        fragment.headerImage.setLayoutParams(params);

        //计算上下滚动的百分比
        GridLayoutManager layoutManager = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // Once row 2 or later is the first visible row, the first rows are off screen and the
        // toolbar is fully opaque.
        if (firstPos > 1) {
            fragment.setToolbarAlpha(255);
        } else {
            View item1 = fragment.recyclerView.getLayoutManager().findViewByPosition(1);
            // While row 1 is not laid out, the toolbar alpha is left unchanged.
            if (item1 != null) {
                //快速滚动时，第二项不消失，会算出负值
                int progress = item1.getTop() - fragment.bottomHeight;
                progress = progress < 0 ? 0 : progress;
                progress = progress > fragment.scrollRange ? fragment.scrollRange : progress;
                //百分比
                float percent = ((float)progress) / fragment.scrollRange;
                //计算alpha值
                int alpha = (int) (255 * Math.pow(1 - percent, 3));
                // Example: scrollRange 400, bottomHeight 50 and row 1 top at 250 give progress
                // 200, percent 0.5 and alpha 255 * 0.125 = 31; row 1 at or above 50 px gives 255.
                fragment.setToolbarAlpha(Math.max(0 , Math.min(255, alpha)));
            }
        }
    }
}
