/*
 * Holds a fixed, shared table of supported navigation apps, each tied to a package name, a display
 * label and a handler class. getInstalledNaviEntries filters that table against the device's
 * installed packages, and the result is passed between components as Parcelable entries. startNavi
 * then resolves an entry's handler class through the NaviRouter that each instance creates, and
 * hands it the context and callback.
 */
package com.drarinix.zhangtu.navi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarinix.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航数据类
 */
public class NaviModel {
    /**
     * Filled once by the static block below and shared by every NaviModel; its order is the order
     * of entries in each installed-apps result.
     */
    private final static List<NaviEntry> entries = new ArrayList<>();
    private NaviRouter router;

    /**
     * Parcelable so that a list of entries can be put into a Bundle and read back by the picker
     * fragment.
     */
    public static class NaviEntry implements Parcelable {
        public String packageName;
        public String displayName;
        public Class<? extends NaviHandler> handlerClass;

        public NaviEntry(String packageName, String displayName, Class<? extends NaviHandler> handlerClass) {
            this.packageName = packageName;
            this.displayName = displayName;
            this.handlerClass = handlerClass;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (package, label, handler class) must match the read order in
            // the Parcel constructor, or fields will be read into the wrong slots.
            dest.writeString(this.packageName);
            dest.writeString(this.displayName);
            dest.writeSerializable(this.handlerClass);
        }

        protected NaviEntry(Parcel in) {
            this.packageName = in.readString();
            this.displayName = in.readString();
            // The class object is written with writeSerializable, so it comes back as a
            // Serializable and needs this unchecked cast.
            this.handlerClass = (Class<? extends NaviHandler>) in.readSerializable();
        }

        public static final Creator<NaviEntry> CREATOR = new NaviEntryCreator();
    }

    static {
        entries.add(new NaviEntry("com.tencent.map", "腾讯地图", NaviRouter.TencentNaviHandler.class));
        entries.add(new NaviEntry("com.google.android.apps.maps", "Google地图", NaviRouter.GoogleNaviHandler.class));
        entries.add(new NaviEntry("com.autonavi.minimap", "高德地图", NaviRouter.AmapNaviHandler.class));
        entries.add(new NaviEntry("com.baidu.BaiduMap", "百度地图", NaviRouter.BaiduNaviHandler.class));
    }

    public NaviModel() {
        router = new NaviRouter();
    }

    /**
     * 查询已经安装的地图列表
     *
     * @param context context
     * @return 已安装的地图列表
     */
    public ArrayList<NaviEntry> getInstalledNaviEntries(Context context) {
        // Matches are collected by looping over the table first and the package list second, so
        // the result follows table order whatever order the packages come in; with none installed,
        // an empty list is returned.
        ArrayList<NaviEntry> list = new ArrayList<NaviEntry>();
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (NaviEntry entry : entries) {
                for (PackageInfo mPackageInfo : packageInfos) {
                    if (mPackageInfo != null && entry.packageName.equals(mPackageInfo.packageName)) {
                        Logger.log("NaviModelfind map:" + entry.packageName);
                        list.add(entry);
                    }
                }
            }
        }
        return list;
    }

    public void startNavi(Context context, NaviEntry naviEntry, NaviCallback naviCallback) {
        // The handler is looked up by the entry's class; if the router has none, nothing happens
        // and the callback is never invoked.
        NaviHandler handler = router.getHandler(naviEntry.handlerClass);
        if (handler != null) {
            handler.navigate(context, naviCallback);
        }
    }
}
