/*
 * Receives the map screenshot requested by ScreenShotHandler and shows it in the map view's
 * replaceImage, making that image visible.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.maps.AMap;

class ScreenShotListener implements AMap.OnMapScreenShotListener{
    final ScenicDetailMapView.ScreenShotHandler handler;
    ScreenShotListener(ScenicDetailMapView.ScreenShotHandler handler){
        this.handler = handler;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        handler.mapView.replaceImage.setImageBitmap(bitmap);
        handler.mapView.replaceImage.setVisibility(View.VISIBLE);
    }
}
