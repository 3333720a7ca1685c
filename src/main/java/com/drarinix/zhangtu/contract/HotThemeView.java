/*
 * ActivityView extension that receives the hot theme list and toggles its refreshing state.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.theme.HotThemeList;

public interface HotThemeView extends ActivityView {
    void showHotThemes(HotThemeList data); // 显示数据

    void setRefreshing(boolean data); // 设置刷新状态
}
