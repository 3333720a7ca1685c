package com.drarinix.zhangtu.navi;

import android.content.Context;

import com.amap.api.services.route.RouteResult;

import java.util.ArrayList;

/**
 * The navigation screen as NaviPresenter sees it.
 */
public interface NaviView {
    void onGetRouteResult(RouteResult routeResult, int resultCode);

    void showMapSelectedDialog(ArrayList<NaviModel.NaviEntry> entries);

    Context getContext();
}
