package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A navigation target: id, position and name of a scenic area or point, with its address, its
 * type (scenic type or poi tag) and the bounds of the scenic area it lies in.
 */
public class LatLngName implements Parcelable {
    public String id;
    public double lat;
    public double lng;
    public String name;
    public String addr;
    public int type;
    public ScenicRange bound;

    public LatLngName() {
    }

    public LatLngName(String id, double lat, double lng, String name) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
    }

    protected LatLngName(Parcel in) {
        id = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        name = in.readString();
        addr = in.readString();
        type = in.readInt();
        bound = (ScenicRange) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(name);
        dest.writeString(addr);
        dest.writeInt(type);
        dest.writeSerializable(bound);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LatLngName> CREATOR = new Parcelable.Creator<LatLngName>() {
        @Override
        public LatLngName createFromParcel(Parcel source) {
            return new LatLngName(source);
        }

        @Override
        public LatLngName[] newArray(int size) {
            return new LatLngName[size];
        }
    };
}
