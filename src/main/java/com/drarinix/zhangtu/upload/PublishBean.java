/*
 * Holds one upload in the form that is stored and listed: the uid, post data, URL, image paths, id
 * and time, plus the UI flags selected and isUploading. The @Expose fields carry their JSON names
 * for Gson, while the Parcel methods write and read every field in one shared order. Equality
 * compares id alone, which UploadQueue.getAllPublishBeans relies on when it merges queued requests
 * with stored ones.
 */
package com.drarinix.zhangtu.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishBean implements Parcelable {

    public boolean selected;
    /**
     * Set true by UploadQueue.getAllPublishBeans for beans built from requests that are still in
     * the queue.
     */
    public boolean isUploading;
    public static final Creator<PublishBean> CREATOR = new PublishBeanCreator();
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("post_data")
    public String postData;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("imgs")
    public List<PublishImage> imgs;

    @Override
    public String toString() {
        return "PublishBean{" +
                "id=" + id +
                ", isUploading=" + isUploading +
                '}';
    }

    /**
     * Serializable so that Parcel.writeList in writeToParcel can write the image entries.
     */
    public static class PublishImage implements Serializable {

        @Expose
        @SerializedName("image")
        public String imagePath;
    }

    @Expose
    @SerializedName("time")
    public long time;

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        PublishBean that = (PublishBean) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        int result = (selected ? 1 : 0);
        result = 31 * result + (isUploading ? 1 : 0);
        result = 31 * result + id;
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + (postData != null ? postData.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (imgs != null ? imgs.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    /**
     * Maps each path to a form key numbered from 1, so two images give image1 and image2; returns
     * null, not an empty map, when imgs is null or empty.
     */
    public HashMap<String, File> getImageFiles() {
        HashMap<String, File> images = null;
        if (imgs != null && !imgs.isEmpty()) {
            images = new HashMap<>();
            int size = imgs.size();
            for (int i = 0; i < size; i++) {
                images.put("image" + (i + 1), new File(imgs.get(i).imagePath));
            }
        }
        return images;
    }

    public PublishBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in exactly this order, so a field added
        // here must be read at the same point there.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUploading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.postData);
        dest.writeString(this.url);
        dest.writeList(this.imgs);
        dest.writeLong(this.time);
    }

    protected PublishBean(Parcel in) {
        this.selected = in.readByte() != 0;
        this.isUploading = in.readByte() != 0;
        this.id = in.readInt();
        this.uid = in.readString();
        this.postData = in.readString();
        this.url = in.readString();
        // imgs is always a non-null list after unparceling, since readList fills a fresh
        // ArrayList.
        this.imgs = new ArrayList<>();
        in.readList(this.imgs, PublishImage.class.getClassLoader());
        this.time = in.readLong();
    }
}
