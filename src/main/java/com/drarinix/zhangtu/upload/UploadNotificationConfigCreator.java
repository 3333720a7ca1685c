/*
 * Rebuilds UploadNotificationConfig objects from a Parcel for Android's Parcelable handling; the
 * untyped Creator callbacks delegate to typed methods that call the Parcel constructor or allocate
 * an array of the given size.
 */
package com.drarinix.zhangtu.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadNotificationConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createUploadNotificationConfig(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUploadNotificationConfigArray(size);
    }

    public UploadNotificationConfig createUploadNotificationConfig(Parcel source) {
        return new UploadNotificationConfig(source);
    }

    public UploadNotificationConfig[] newUploadNotificationConfigArray(int size) {
        return new UploadNotificationConfig[size];
    }
}
