/*
 * Parcelable creator for PicUri: rebuilds an instance through its Parcel constructor and allocates
 * typed arrays for bulk reads.
 */
package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PicUriCreator implements Parcelable.Creator<PicUri> {

    @Override
    public PicUri createFromParcel(Parcel source) {
        return new PicUri(source);
    }

    @Override
    public PicUri[] newArray(int size) {
        return new PicUri[size];
    }
}
