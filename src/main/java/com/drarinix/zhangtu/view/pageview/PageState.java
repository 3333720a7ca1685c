package com.drarinix.zhangtu.view.pageview;

/**
 * Loadable is the only state in which scrolling asks for the next page.
 */
public enum PageState {
    Empty, // 没数据
    Loadable, // 可以加载下一页
    Loading, // 加载中
    End; // 加载结束
}
