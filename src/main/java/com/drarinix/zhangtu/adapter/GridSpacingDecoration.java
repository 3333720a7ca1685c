/*
 * Adds spacing around grouped grid items and draws a divider in that spacing. getItemOffsets
 * reserves dividerSize on each side of an item. It removes the outer side for the two columns of a
 * two-per-row group and uses bottomSpacing under the group's last row. onDrawOver paints the
 * divider drawable into the same bands. Both look up the item's group through the adapter (group
 * start, size and per-row count) and leave full-span items alone.
 */
package com.drarinix.zhangtu.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final BaseGroupAdapter adapter;
    final  Drawable divider;
    final  int dividerSize;
    final int bottomSpacing;

    GridSpacingDecoration(BaseGroupAdapter adapter,Drawable divider, int dividerSize,int bottomSpacing) {
        this.adapter = adapter;
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(divider==null)
            return;
        int childCount = parent.getChildCount();
        for(int i=0;i<childCount;i++){
            View child = parent.getChildAt(i);
            if(child==null)
                continue;

            int position = parent.getChildAdapterPosition(child);

            // Header rows and full-span rows get no divider; positions below the header count are
            // not in adapter.items, so they must be skipped before the group lookup below.
            if(position<adapter.getHeaderCount()||adapter.getSpanSize(position)==adapter.getMaxSpan())
                continue;

            // Draws four bands around the child: right and left strips first, then top and bottom
            // strips widened by dividerSize on both sides so the corners are filled.
            int top = child.getTop();
            int bottom = child.getBottom()+dividerSize;

            int left = child.getRight();
            int right = child.getRight()+dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            left = child.getLeft()-dividerSize;
            right = child.getLeft();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

             left = child.getLeft()-dividerSize;
             right = child.getRight()+dividerSize;

             top = child.getTop()-dividerSize;
             bottom = child.getTop();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);


             left = child.getLeft()-dividerSize;
             right = child.getRight()+dividerSize;

             top = child.getBottom();
             bottom = child.getBottom()+dividerSize;

            // 是否是底部元素

            Groupable groupItem = (Groupable) adapter.items.get(position-adapter.getHeaderCount());
            // 获取每行数量
            int verCount =  groupItem.getVerCount();
            // 获取卡片数据
            int groupId = groupItem.getGroupId();

            // 获取卡片元素在items数组的起始位置和数量
            int start = adapter.getGroupStart(groupId);
            int count = adapter.getGroupSize(groupId);

            // 是否为底部元素
            if((count%verCount)==0)
            {
                // 卡片数量为每行数量的整数倍
                if((position-adapter.getHeaderCount())>=(start+count-verCount))
                    bottom = child.getBottom()+bottomSpacing;
            }else {
                // 卡片数量不是为整数倍
                if((position- adapter.getHeaderCount())>=(start+count/verCount*verCount))
                    bottom = child.getBottom()+bottomSpacing;
            }

            // The bottom band is dividerSize tall, or bottomSpacing tall for the group's last row.
            // Example: start 4, verCount 2, count 5 gives 5%2=1, so the last row begins at index
            // 4+2*2=8; with count 6 it begins at 4+6-2=8 and holds indexes 8 and 9.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // 满跨度元素不设置偏移
       if(adapter.getSpanSize(position)==adapter.getMaxSpan())
           return;
        // Every non-full-span row must be a Groupable in adapter.items at its position minus the
        // header count; the cast fails otherwise.
        Groupable groupItem = (Groupable) adapter.items.get(position-adapter.getHeaderCount());
        // 获取每行数量
        int verCount =  groupItem.getVerCount();
        // 获取卡片数据
        int groupId = groupItem.getGroupId();

        // 获取卡片元素在items数组的起始位置和数量
        int start = adapter.getGroupStart(groupId);
        int count = adapter.getGroupSize(groupId);

        int top,right,bottom,left;
        // Each side starts at dividerSize; only two-per-row groups and the group's last row change
        // it.
        top = right = bottom = left = dividerSize;

        // 是否为纵向2图
        if(verCount==2) {
            // 是否是左边元素
            if ((position-adapter.getHeaderCount() - start) % verCount == 0) {
                // An even index within the group is the left column and loses its left gap; an odd
                // one is the right column and loses its right gap. Example: start 4, index 7 gives
                // (7-4)%2=1, so right becomes 0.
                left = 0;
            }else if((position-adapter.getHeaderCount() - start) % verCount == verCount-1) {
                right = 0;
            }

        }

        // 是否为底部元素
        if((count%verCount)==0)
        {
            // 卡片数量为每行数量的整数倍
            if((position-adapter.getHeaderCount())>=(start+count-verCount))
                bottom =bottomSpacing;
        }else {
            // 卡片数量不是为整数倍
            if((position-adapter.getHeaderCount())>=(start+count/verCount*verCount))
                bottom = bottomSpacing;
        }

        outRect.set(left, top, right, bottom);
    }
}
