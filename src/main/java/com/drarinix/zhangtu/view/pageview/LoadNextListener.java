/*
 * Callback that a paging list calls when it reaches the end.
 */
package com.drarinix.zhangtu.view.pageview;

public interface LoadNextListener {
    void onLoadNext();
}
