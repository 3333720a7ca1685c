package com.drarinix.zhangtu.bean.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The members of a trip.
 */
public class MembersData {

    @SerializedName("members")
    public List<Member> members;

    public static class Member implements Parcelable {
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("gender")
        private String gender;

        public Member() {
        }

        protected Member(Parcel in) {
            uid = in.readString();
            username = in.readString();
            avatar = in.readString();
            gender = in.readString();
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(username);
            dest.writeString(avatar);
            dest.writeString(gender);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel source) {
                return new Member(source);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };
    }
}
