package com.drarinix.lib.server.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tag (theme, month or area) as sent by the server. isSelect is local state only.
 */
public class Tag implements DataEntity, Parcelable {
    @SerializedName("tag_id") public String tagId;
    @SerializedName("tag_name") public String tagName;
    @SerializedName("icon") public String icon;
    /**
     * 1 when the tag can already be chosen; other values show it as coming later.
     */
    @SerializedName("is_online") public int online;
    public transient boolean isSelect;

    public boolean isOnline() {
        return online == 1;
    }

    public Tag() {
    }

    /** Tag rows (FlowLayoutWithMore) show a tag by its name. */
    @Override public String toString() {
        return tagName;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Tags travel between screens under "tag" and "tags"; the selection goes with them. The write
     * order must match Tag(Parcel).
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        dest.writeString(this.icon);
        dest.writeInt(this.online);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected Tag(Parcel in) {
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.icon = in.readString();
        this.online = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
