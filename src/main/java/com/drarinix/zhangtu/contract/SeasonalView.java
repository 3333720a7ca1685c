/*
 * Seasonal contract on ActivityView: shows a Seasonal, a month list with the current month, the
 * loading-more state, and the selected month.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.Seasonal;
import com.drarinix.zhangtu.bean.SeasonalZone;

import java.util.List;

/**
 * Name: SeasonalView
 */
public interface SeasonalView extends ActivityView {
    void showSeasonal(Seasonal seasonal);

    void showMonthList(List<SeasonalZone.ScenicNumEntity.MonthEntity> monthList, int curent_month);

    void setLoadingMore(boolean loadingMore);

    void setSelectedMonth(int curent_month);
}
