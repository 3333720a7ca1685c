/*
 * Lets a caller ask how many spans an item of a given view type and position takes, and how many
 * spans there are in total.
 */
package com.drarinix.zhangtu.view;

public interface SpanProvider {
    int getSpanSize(int viewType, int spanCount, int position);

    int getSpanCount();
}
