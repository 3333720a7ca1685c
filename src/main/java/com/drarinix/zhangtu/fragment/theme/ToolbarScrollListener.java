/*
 * On each scroll, shifts the header container by the fragment's header offset and fades the
 * toolbar in as the list moves past the header. It relies on headerTop and headerBottom having
 * been measured first; while headerTop is 0 it does nothing.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

class ToolbarScrollListener extends RecyclerView.OnScrollListener {

    // Parent-outer reference
    final ThemePoiDetailsFragment fragment;

    ToolbarScrollListener( ThemePoiDetailsFragment base ) {
        fragment = base;
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
        super.onScrollStateChanged ( recyclerView, newState );
    }

    @Override
    public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
        // A zero headerTop means not measured yet, and it also keeps the division by headerTop
        // below from dividing by zero.
        if ( fragment.headerTop != 0 ) {
            RelativeLayout.LayoutParams params = ( RelativeLayout.LayoutParams ) fragment.headerContainer
                    .getLayoutParams();
            params.bottomMargin = fragment.getHeaderOffset();
            fragment.headerContainer.setLayoutParams( params );
            // 已滚过开头的 Header 时 Toolbar 完全不透明
            GridLayoutManager mLayoutManager = ( GridLayoutManager ) fragment.recyclerView
                    .getLayoutManager();
            if ( mLayoutManager.findFirstVisibleItemPosition() > 1 ) {
                fragment.setToolbarAlpha( 0xff );
            }
            else {
                // 读出位置 1 的 View ，判断当前滚动距离
                View view = fragment.recyclerView.getLayoutManager().findViewByPosition(
                        1 );
                if ( view != null ) {
                    // top is how far item 1 sits below the bottom bar's height, clamped to
                    // 0..headerTop. Alpha is (1 - top/headerTop)^3 * 255, so headerTop 400 and top
                    // 200 give 0.125 * 255 = 31.
                    int top = view.getTop() - fragment.headerBottom;
                    // 处理越界参数
                    top = top < 0 ? 0 : top;
                    top = top > fragment.headerTop ? fragment.headerTop : top;
                    int ratio = ( int ) ( Math.pow(
                            1 - top / ( float ) fragment.headerTop, 3 ) * 255 );
                    // 应用 Alpha 到 Toolbar
                    ratio = Math.max( 0, Math.min( 255, Math.abs( ratio ) ) );
                    fragment.setToolbarAlpha( ratio );
                }
            }

        }
    }
}
