/*
 * Creator for RecordPic parcels: rebuilds one through the protected Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RecordPicCreator implements Parcelable.Creator<RecordPic> {
    @Override
    public RecordPic createFromParcel(Parcel source) {
        return new RecordPic(source);
    }

    @Override
    public RecordPic[] newArray(int size) {
        return new RecordPic[size];
    }
}
