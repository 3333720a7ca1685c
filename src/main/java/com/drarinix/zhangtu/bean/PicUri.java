/*
 * Image reference kept as both a path string and an Android Uri, and parcelable so it can pass
 * between components. The path constructor derives the Uri from the path; the Uri constructor
 * derives the path from the Uri instead. The network and file checks delegate to Fresco's UriUtil
 * on the stored Uri.
 */
package com.drarinix.zhangtu.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.common.util.UriUtil;

import java.io.File;

/**
 * 图片uri和图片路径
 */

public class PicUri implements Parcelable {
    public String picPath;
    public String picId; // 有的时候没有
    public Uri picUri;

    public PicUri(String picPath) {
        this.picPath = picPath;
        makeUri();
    }

    /**
     * Takes the path from Uri.getPath, so for a network Uri this holds only the path part, not the
     * full address.
     */
    public PicUri(Uri pic) {
        this.picUri = pic;
        picPath = pic.getPath();
    }

    @Override
    public String toString() {
        return "PicUri{" +
                "picPath='" + picPath + '\'' +
                ", picId='" + picId + '\'' +
                ", picUri=" + picUri +
                '}';
    }

    public boolean isNetUri() {
        return UriUtil.isNetworkUri(picUri);
    }

    public boolean isFileUri() {
        return UriUtil.isLocalFileUri(picUri);
    }


    /**
     * Leaves picUri null when no path is given. A path starting with http, https included, is
     * parsed as is; any other, e.g. /sdcard/a.jpg, becomes a file Uri.
     */
    private void makeUri() {
        if (null == picPath) {
            return;
        }
        if (picPath.startsWith("http") || picPath.startsWith("https")) {
            picUri = Uri.parse(picPath);
        } else {
            picUri = Uri.fromFile(new File(picPath));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes path, id, then Uri; the Parcel constructor reads them back in the same order, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picPath);
        dest.writeString(this.picId);
        dest.writeParcelable(this.picUri, 0);
    }

    protected PicUri(Parcel in) {
        this.picPath = in.readString();
        this.picId = in.readString();
        this.picUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<PicUri> CREATOR = new PicUriCreator();
}
