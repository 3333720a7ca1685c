/*
 * Picture of a travel record with size, URL, token and like count; parcelable for passing between
 * components, and serializable as well.
 */
package com.drarinix.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 游记图片实体类
 */

public class RecordPic implements Parcelable, Serializable {
    public String pic_id;
    public String record_id;
    /**
     * Width and height are ints here, unlike the string fields in Pic.
     */
    public int pic_width;  // 图片实际宽度
    public int pic_height;
    public String pic_url;
    public String pic_token; //图片token值
    public int like_cnt;

    /**
     * Reads fields in exactly the order writeToParcel writes them (two strings, two ints, two
     * strings, one int), so any change must be made in both.
     */
    protected RecordPic(Parcel in) {
        this.pic_id = in.readString();
        this.record_id = in.readString();
        this.pic_width = in.readInt();
        this.pic_height = in.readInt();
        this.pic_url = in.readString();
        this.pic_token = in.readString();
        this.like_cnt = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic_id);
        dest.writeString(this.record_id);
        dest.writeInt(this.pic_width);
        dest.writeInt(this.pic_height);
        dest.writeString(this.pic_url);
        dest.writeString(this.pic_token);
        dest.writeInt(this.like_cnt);
    }

    /**
     * Creation goes through RecordPicCreator, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<RecordPic> CREATOR = new RecordPicCreator();
}
