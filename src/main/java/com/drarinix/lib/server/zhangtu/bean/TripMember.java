/*
 * Trip member model that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same eight strings in the
 * same order, because a Parcel carries no field names and a mismatch shifts every later value.
 * fromWaitMember turns a pending member into a non-admin member.
 */
package com.drarinix.lib.server.zhangtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripMember extends BaseTripMember implements  Parcelable{

    @SerializedName("trip_id") public String tripId;
    @SerializedName("uid") public String uid;
    @SerializedName("username") public String username;
    @SerializedName("realname") public String realname;
    @SerializedName("gender") public String gender;
    @SerializedName("is_admin") public String isAdmin;
    @SerializedName("avatar") public String avatar;
    @SerializedName("reason") public String reason;

    /**
     * Sets isAdmin to "0" and copies uid, gender, avatar, username and reason; tripId and realname
     * stay null.
     */
    public static TripMember fromWaitMember(TripWaitCheckMember member) {

        TripMember tripMember = new TripMember();
        tripMember.isAdmin = "0";
        tripMember.uid = member.uid;
        tripMember.gender = member.gender;
        tripMember.avatar = member.avatar;
        tripMember.username = member.username;
        tripMember.reason = member.reason;
        return tripMember;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Only the fields declared in this class are written; writeString accepts null, so missing
     * values survive the round trip.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tripId);
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.realname);
        dest.writeString(this.gender);
        dest.writeString(this.isAdmin);
        dest.writeString(this.avatar);
        dest.writeString(this.reason);
    }

    /**
     * Declaring the Parcel constructor removes the implicit one, so this no-arg constructor is the
     * one fromWaitMember calls.
     */
    public TripMember() {
    }

    protected TripMember(Parcel in) {
        this.tripId = in.readString();
        this.uid = in.readString();
        this.username = in.readString();
        this.realname = in.readString();
        this.gender = in.readString();
        this.isAdmin = in.readString();
        this.avatar = in.readString();
        this.reason = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild members and member arrays from a Parcel.
     */
    public static final Parcelable.Creator<TripMember> CREATOR = new Parcelable.Creator<TripMember>() {
        public TripMember createFromParcel(Parcel source) {
            return new TripMember(source);
        }

        public TripMember[] newArray(int size) {
            return new TripMember[size];
        }
    };
}
