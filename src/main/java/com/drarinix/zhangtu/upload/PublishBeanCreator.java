/*
 * Android's Parcelable.Creator for PublishBean, held as PublishBean.CREATOR: the untyped callbacks
 * delegate to typed methods that call the Parcel constructor or allocate an array.
 */
package com.drarinix.zhangtu.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class PublishBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createPublishBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPublishBeanArray(size);
    }

    public PublishBean createPublishBean(Parcel source) {
        return new PublishBean(source);
    }

    public PublishBean[] newPublishBeanArray(int size) {
        return new PublishBean[size];
    }
}
