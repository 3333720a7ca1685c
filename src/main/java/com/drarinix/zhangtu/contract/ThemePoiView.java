/*
 * ActivityView plus one method that receives ThemePoiDetails to show.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;

public interface ThemePoiView extends ActivityView {
    void showThemePoiDetails(ThemePoiDetails details);
}
