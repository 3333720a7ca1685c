/*
 * ActivityView plus one method that receives ThemeDetails to show.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.theme.ThemeDetails;

public interface ThemeDetailView extends ActivityView {
    void showThemeDetails(ThemeDetails themeDetails);
}
