/*
 * Location value built from a Baidu location fix, a plain coordinate pair or another instance,
 * optionally tagged with an AMap point of interest, and passed between Android components as a
 * Parcelable. fromBDLocation refreshes an existing object from a new fix. writeToParcel and the
 * Parcel constructor must keep one shared field order.
 */
package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;
import com.baidu.location.BDLocation;

import java.util.List;

public class CngLocation implements Parcelable {
    public double latitude;//纬度值
    public double longitude;//经度值
    public double altitude;//高度信息
    public float radius;//精度信息
    public float speed;
    public float direction;
    public PoiItem poiItem;
    public String addr;
    public String district;
    public String province;
    public String city="";
    public String cityCode;
    public String street;
    public String streetNum;
    public String poiName;
    public String gduid;

    /**
     * Empty location: coordinates and motion values stay 0, and city, province and district start
     * as empty strings rather than null. Double.MIN_VALUE is the smallest positive double, about
     * 4.9e-324, not a negative number.
     */
    public CngLocation() {
        altitude=Double.MIN_VALUE;
        city="";
        province="";
        district="";
    }


    /**
     * Coordinate-and-address form: the same empty-string and altitude defaults as the no-argument
     * constructor, with no radius, speed or point of interest set.
     */
    public CngLocation(double lat, double lng, String address) {
        latitude = lat;
        longitude = lng;
        addr = address;
        altitude=Double.MIN_VALUE;
        city="";
        province="";
        district="";
    }

    /**
     * Copies coordinates, accuracy, speed, direction and address parts from the Baidu fix.
     * poiItem, poiName and gduid are left null.
     */
    public CngLocation(BDLocation l) {
        longitude = l.getLongitude();
        latitude = l.getLatitude();
        altitude = l.getAltitude();
        radius = l.getRadius();
        addr = l.getAddrStr();
        speed = l.getSpeed();
        district = l.getDistrict();
        province = l.getProvince();
        direction = l.getDirection();
        city = l.getCity();
        cityCode = l.getCityCode();
        street=l.getStreet();
        streetNum=l.getStreetNumber();

    }

    /**
     * Field-by-field copy. poiItem is the same object reference, not a duplicate, so changes to it
     * are seen through both instances. gduid is not among the copied fields and stays null.
     */
    public CngLocation(CngLocation l) {
        longitude = l.longitude;
        latitude = l.latitude;
        altitude = l.altitude;
        radius = l.radius;
        addr = l.addr;
        speed = l.speed;
        district = l.district;
        province = l.province;
        direction = l.direction;
        city = l.city;
        cityCode = l.cityCode;
        street=l.street;
        streetNum=l.streetNum;
        poiItem=l.poiItem;
        poiName=l.poiName;
    }

    /**
     * Same assignments as the BDLocation constructor, applied to an existing object. poiItem,
     * poiName and gduid keep their current values.
     */
    public void fromBDLocation(BDLocation l){
        longitude = l.getLongitude();
        latitude = l.getLatitude();
        altitude = l.getAltitude();
        radius = l.getRadius();
        addr = l.getAddrStr();
        speed = l.getSpeed();
        district = l.getDistrict();
        province = l.getProvince();
        direction = l.getDirection();
        city = l.getCity();
        cityCode = l.getCityCode();
        street=l.getStreet();
        streetNum=l.getStreetNumber();
    }

    @Deprecated
    public void setPoiItem(List<PoiItem> poiItemList){
        if(poiItemList!=null){
            for(PoiItem temp:poiItemList){
                if(temp!=null){
                    poiItem=temp;
                    poiName=temp.getTitle();
                    break;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "CngLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", radius=" + radius +
                ", speed=" + speed +
                ", direction=" + direction +
                ", poiItem=" + poiItem +
                ", addr='" + addr + '\'' +
                ", district='" + district + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", street='" + street + '\'' +
                ", streetNum='" + streetNum + '\'' +
                ", poiName='" + poiName + '\'' +
                ", gduid='" + gduid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeDouble(altitude);
        parcel.writeFloat(radius);
        parcel.writeFloat(speed);
        parcel.writeFloat(direction);
        parcel.writeParcelable(poiItem, 0);
        parcel.writeString(addr);
        parcel.writeString(district);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(cityCode);
        parcel.writeString(street);
        parcel.writeString(streetNum);
        parcel.writeString(poiName);
        parcel.writeString(gduid);
    }

    /**
     * Must read in exactly the order writeToParcel writes. The PoiItem class loader is passed so
     * the nested Parcelable can be rebuilt.
     */
    protected CngLocation(Parcel parcel){
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        altitude = parcel.readDouble();
        radius = parcel.readFloat();
        speed=parcel.readFloat();
        direction = parcel.readFloat();
        poiItem=parcel.readParcelable(PoiItem.class.getClassLoader());
        addr = parcel.readString();
        district = parcel.readString();
        province = parcel.readString();
        city = parcel.readString();
        cityCode = parcel.readString();
        street= parcel.readString();
        streetNum = parcel.readString();
        poiName = parcel.readString();
        gduid = parcel.readString();
    }

    public static final Creator<CngLocation> CREATOR=new Creator<CngLocation>() {
        @Override
        public CngLocation createFromParcel(Parcel parcel) {
            return new CngLocation(parcel);
        }

        @Override
        public CngLocation[] newArray(int i) {
            return new CngLocation[i];
        }
    };
}
