package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.AMapLocation;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.zhangtu.utils.NumberParser;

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
    /** 1 scenic area, 2 point. */
    public int type;
    /** The scenic type (type 1) or the point's tag (type 2). */
    public int typeOrTag;
    public ScenicRange bound;

    public LatLngName() {
    }

    public LatLngName(String id, double lat, double lng, String name) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
    }

    /** A point as a navigation target. */
    public static LatLngName fromPoi(Poi poi) {
        LatLngName target = new LatLngName(poi.poiId, poi.poiLat, poi.poiLng, poi.poiName);
        target.addr = poi.poiAddr;
        target.type = 2;
        target.typeOrTag = NumberParser.parseInt(poi.poiTagId);
        return target;
    }

    /** Whether the position lies inside the bounds of the scenic area; false without bounds. */
    public boolean isInScenic(AMapLocation location) {
        if (bound == null || location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return lat >= bound.s && lat <= bound.n && lng >= bound.w && lng <= bound.e;
    }

    protected LatLngName(Parcel in) {
        id = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        name = in.readString();
        addr = in.readString();
        type = in.readInt();
        typeOrTag = in.readInt();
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
        dest.writeInt(typeOrTag);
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
