/*
 * Mutable, Parcelable draft of a post that publishing code fills through build* setters and then
 * serializes. toJson emits every field with empty-string fallbacks, while toJsonNoNull emits only
 * fields that are set; both log their output under the publish tag. buildImages and getImages
 * share the object's monitor, and the Parcel constructor and writeToParcel share one field order.
 */
package com.drarinix.zhangtu.bean.publish;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.PicUri;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishDataBuilder implements Parcelable {
    public List<PicUri> mImages;
    public String mDelImgIds;
    public CngLocation mLocation;
    public String mScenicId = "";
    public String mPoiId = "";
    public String mTagId;
    public String mScore;
    public String mContents;

    public String mTripId;
    public String mActivitySn;

    public PublishDataBuilder() {
    }

    /**
     * Reads in the order writeToParcel writes; createTypedArrayList with PicUri.CREATOR pairs with
     * writeTypedList, so a null image list comes back null.
     */
    protected PublishDataBuilder(Parcel in) {
        this.mImages = in.createTypedArrayList(PicUri.CREATOR);
        this.mDelImgIds = in.readString();

        this.mLocation = in.readParcelable(CngLocation.class.getClassLoader());
        this.mScenicId = in.readString();
        this.mPoiId = in.readString();
        this.mTagId = in.readString();
        this.mScore = in.readString();
        this.mContents = in.readString();

        this.mTripId = in.readString();
        this.mActivitySn = in.readString();
    }

    public static final Creator<PublishDataBuilder> CREATOR = new Creator<PublishDataBuilder>() {
        @Override
        public PublishDataBuilder createFromParcel(Parcel in) {
            return new PublishDataBuilder(in);
        }

        @Override
        public PublishDataBuilder[] newArray(int size) {
            return new PublishDataBuilder[size];
        }
    };

    /**
     * An older, different list is cleared before being replaced, so any other holder of it sees it
     * empty; passing the same list again skips the clear, which would otherwise empty the list
     * being installed.
     */
    public synchronized void buildImages(List<PicUri> images) {

        if (mImages != null && mImages != images) {
            mImages.clear();
            mImages = null;

        }

        mImages = images;
    }

    public void buildLocation(CngLocation location) {
        if (mLocation != null && mLocation != location) {
            mLocation = null;
        }
        this.mLocation = location;
    }

    public void buildDelImgIds(String delImgIds) {
        mDelImgIds = delImgIds;
    }

    public void buildTagId(String tagId) {
        mTagId = tagId;
    }

    /**
     * Scenic and POI ids exclude each other: buildPoiId("p1") after buildScenicId("s1") leaves
     * mScenicId "" and mPoiId "p1".
     */
    public void buildScenicId(String scenicId) {
        mScenicId = scenicId;
        mPoiId = "";
    }

    public void buildPoiId(String poiId) {
        mPoiId = poiId;
        mScenicId = "";
    }

    public void buildTripId(String tripId) {
        mTripId = tripId;
    }

    public void buildActivitySn(String activitySn) {
        mActivitySn = activitySn;
    }

    public void buildContents(String contents) {
        mContents = contents;
    }

    public CngLocation getLocation() {
        return mLocation;
    }

    public synchronized List<PicUri> getImages() {
        return mImages;
    }

    /**
     * Every key is present, with null fields or a missing location sent as empty strings and
     * tagname always empty. mScore goes in as is, and org.json drops a key set to null, so score
     * is absent when unset. On JSONException the partly filled object is still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("score", mScore);
            json.put("tagname", "");
            json.put("tag_id", mTagId == null ? "" : mTagId);
            json.put("content", mContents == null ? "" : mContents);
            json.put("latitude", mLocation == null ? "" : mLocation.latitude);
            json.put("longitude", mLocation == null ? "" : mLocation.longitude);
            json.put("scenic_id", mScenicId == null ? "" : mScenicId);
            json.put("poi_id", mPoiId == null ? "" : mPoiId);
            json.put("trip_id", mTripId == null ? "" : mTripId);
            json.put("activity_sn", mActivitySn == null ? "" : mActivitySn);
            json.put("province", mLocation == null ? "" : mLocation.province);
            json.put("city", mLocation == null ? "" : mLocation.city);
            json.put("district", mLocation == null ? "" : mLocation.district);
            // Address prefers poiName, then addr, else empty; poiName "" and addr "A" give "A".
            String address = "";
            if (mLocation != null){
                if (!TextUtils.isEmpty(mLocation.poiName)){
                    address = mLocation.poiName;
                } else if (!TextUtils.isEmpty(mLocation.addr)){
                    address = mLocation.addr;
                }
            }
            json.put("address", address);
            json.put("gduid", mLocation == null?"":mLocation.gduid==null?"":mLocation.gduid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("publish", "toJson:" + json.toString());

        return json.toString();
    }

    /**
     * Returns a JSONObject holding only keys whose fields are non-null; del_pic appears only here,
     * and the stored scenic and POI ids are never emitted.
     */
    public JSONObject toJsonNoNull() {
        JSONObject json = new JSONObject();
        try {
            if (mScore != null) json.put("score", mScore);
            if (mDelImgIds != null) json.put("del_pic", mDelImgIds);
            if (mLocation != null) {
                json.put("latitude", mLocation.latitude);
                json.put("longitude", mLocation.longitude);
                json.put("province", mLocation.province);
                json.put("city", mLocation.city);
                json.put("district", mLocation.district);
                // Any location blanks both ids: a builder with a location and mScenicId "s1" still
                // sends scenic_id "".
                json.put("scenic_id", "");
                json.put("poi_id", "");
                String address = "";
                if (!TextUtils.isEmpty(mLocation.poiName)){
                    address = mLocation.poiName;
                } else if (!TextUtils.isEmpty(mLocation.addr)){
                    address = mLocation.addr;
                }
                json.put("address", address);

                json.put("gduid", mLocation.gduid==null?"":mLocation.gduid);
            }
            if (mTagId != null) {
                json.put("tagname", "");//不用tagname了
                json.put("tag_id", mTagId);
            }
            if (mContents != null) json.put("content", mContents);
            if (mTripId != null) json.put("trip_id", mTripId);
            if (mActivitySn != null) json.put("activity_sn", mActivitySn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("publish", "toJsonNoNull:" + json.toString());
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mImages);
        dest.writeString(this.mDelImgIds);

        dest.writeParcelable(this.mLocation, 0);
        dest.writeString(this.mScenicId);
        dest.writeString(this.mPoiId);
        dest.writeString(this.mTagId);
        dest.writeString(this.mScore);
        dest.writeString(this.mContents);

        dest.writeString(this.mTripId);
        dest.writeString(this.mActivitySn);
    }

}
