package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * It must stay in this package to reach Photo's protected constructor.
 */
final class PhotoCreator implements Parcelable.Creator<Photo> {

    @Override
    public Photo createFromParcel(Parcel source) {
        return new Photo(source);
    }

    @Override
    public Photo[] newArray(int size) {
        return new Photo[size];
    }
}
