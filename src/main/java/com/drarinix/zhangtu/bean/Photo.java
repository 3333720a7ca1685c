package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on the device, as read from the media store or taken by the camera. data and path
 * both hold the file path; uri is built from it.
 */
public class Photo implements Parcelable {
    public String data;
    public String path;
    public PicUri uri;
    public String name;
    /** MIME type, e.g. image/jpeg. */
    public String miniType;
    public long modifyTime;
    public long takenTime;
    public double lat;
    public double lng;
    public boolean isSelected;

    public Photo(String path) {
        this.data = path;
        this.path = path;
        this.uri = new PicUri(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Photos travel between screens under "pics". The write order must match Photo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.data);
        dest.writeString(this.path);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.name);
        dest.writeString(this.miniType);
        dest.writeLong(this.modifyTime);
        dest.writeLong(this.takenTime);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected Photo(Parcel in) {
        this.data = in.readString();
        this.path = in.readString();
        this.uri = in.readParcelable(PicUri.class.getClassLoader());
        this.name = in.readString();
        this.miniType = in.readString();
        this.modifyTime = in.readLong();
        this.takenTime = in.readLong();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Photo> CREATOR = new PhotoCreator();
}
