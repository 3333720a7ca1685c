/*
 * Gson-mapped page of calendar photos: a next-page number plus a list of image entries. Each entry
 * is also Parcelable, so it can travel through an Android Parcel. Its thirteen string fields are
 * written in a fixed order and read back in that same order by the constructor that CREATOR calls.
 */
package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarPhotoInfo {
    @SerializedName("nextpage")
    public int nextpage;

    @SerializedName("list")
    public List<ImgEntity> list;

    /**
     * One photo entry. JSON keys come from the SerializedName annotations, not the Java names, so
     * lngLat is read from lng_lat and scenicId from scenic_id.
     */
    public static class ImgEntity implements android.os.Parcelable{
        @SerializedName("id")
        public String id;
        @SerializedName("calendar_img")
        public String calendarImg;
        @SerializedName("show_time")
        public String showTime;
        @SerializedName("dominant")
        public String dominant;
        @SerializedName("author")
        public String author;
        @SerializedName("type")
        public String type;
        @SerializedName("address")
        public String address;
        @SerializedName("lng_lat")
        public String lngLat;
        @SerializedName("share_url")
        public String share_url;
        @SerializedName("scenic_id")
        public String scenicId;
        @SerializedName("poi_id")
        public String poiId;
        @SerializedName("scenic_name")
        public String scenicName;
        @SerializedName("province")
        public String province;


        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(calendarImg);
            parcel.writeString(showTime);
            parcel.writeString(dominant);
            parcel.writeString(author);
            parcel.writeString(type);
            parcel.writeString(address);
            parcel.writeString(lngLat);
            parcel.writeString(share_url);
            parcel.writeString(scenicId);
            parcel.writeString(poiId);
            parcel.writeString(scenicName);
            parcel.writeString(province);
        }

        /**
         * Reads the strings in the order writeToParcel wrote them, so a field written as null
         * comes back as null.
         */
        protected ImgEntity(Parcel parcel){
            id = parcel.readString();
            calendarImg = parcel.readString();
            showTime = parcel.readString();
            dominant = parcel.readString();
            author = parcel.readString();
            type = parcel.readString();
            address = parcel.readString();
            lngLat = parcel.readString();
            share_url = parcel.readString();
            scenicId = parcel.readString();
            poiId = parcel.readString();
            scenicName = parcel.readString();
            province = parcel.readString();
        }

        /**
         * Required by the Parcelable contract for unmarshalling. newArray only allocates an empty
         * array of the requested size.
         */
        public static final Parcelable.Creator<ImgEntity> CREATOR =new Parcelable.Creator<ImgEntity>() {
            @Override
            public ImgEntity createFromParcel(Parcel parcel) {
                return new ImgEntity(parcel);
            }

            @Override
            public ImgEntity[] newArray(int i) {
                return new ImgEntity[i];
            }
        };

    }
}
