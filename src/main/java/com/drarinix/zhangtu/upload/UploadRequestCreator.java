/*
 * The Parcelable.Creator stored as UploadRequest.CREATOR: createFromParcel calls the protected
 * Parcel constructor and newArray allocates a typed array, both through typed helper methods.
 */
package com.drarinix.zhangtu.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createUploadRequest(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUploadRequestArray(size);
    }

    public UploadRequest createUploadRequest(Parcel source) {
        return new UploadRequest(source);
    }

    public UploadRequest[] newUploadRequestArray(int size) {
        return new UploadRequest[size];
    }
}
