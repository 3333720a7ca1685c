package com.drarinix.zhangtu.navi;

import android.os.Parcel;
import android.os.Parcelable;

class NaviEntryCreator implements Parcelable.Creator<NaviModel.NaviEntry> {
    @Override
    public NaviModel.NaviEntry createFromParcel(Parcel source) {
        return new NaviModel.NaviEntry(source);
    }

    @Override
    public NaviModel.NaviEntry[] newArray(int size) {
        return new NaviModel.NaviEntry[size];
    }
}
