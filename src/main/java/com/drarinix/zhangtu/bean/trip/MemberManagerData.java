/*
 * Holds a trip's membership data: whether the caller is a member, the confirmed members, and the
 * join applications that are still waiting for review. Both member kinds extend an empty base type
 * and read the same gender codes, where "0" is secret and "1" is male. fromWaitMember turns a
 * pending applicant into a confirmed Members object. Members also moves between Android components
 * as a Parcelable, so its parcel write order and read order must stay in step.
 */
package com.drarinix.zhangtu.bean.trip;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberManagerData {

    /**
     * Has no members of its own; Members and WaitcheckMembers both extend it, so either kind can
     * be handled through a BaseMembers reference.
     */
    public static class BaseMembers {
    }

    /**
     * 0不是成员  1是成员
     */
    @SerializedName("is_members")
    public int isMembers;

    @SerializedName("members")
    public List<Members> members;

    @SerializedName("waitcheck_members")
    public List<WaitcheckMembers> waitcheckMembers;

    public static class WaitcheckMembers extends BaseMembers {
        /**
         * 入队申请
         */
        @SerializedName("data_id")
        public String dataId;

        /**
         * 用户ID
         */
        @SerializedName("uid")
        public String uid;

        /**
         * 用户姓名
         */
        @SerializedName("username")
        public String username;

        /**
         * 0 保密(默认) 1男 2女
         */
        @SerializedName("gender")
        public String gender;

        /**
         * 0 待审核 1通过 2拒绝 3取消
         */
        @SerializedName("status")
        public String status;

        /**
         * 用户头像
         */
        @SerializedName("avatar")
        public String avatar;

        /**
         * 申请理由
         */
        @SerializedName("reason")
        public String reason;

        @SerializedName("type")
        public String type;

        /**
         * TextUtils.equals compares without failing on null, so a null gender makes both
         * isGenderSecret and isMan false, and "2" also makes both false.
         */
        public boolean isGenderSecret() {
            return TextUtils.equals("0", gender);
        }

        public boolean isMan() {
            return TextUtils.equals("1", gender);
        }
    }

    public static class Members extends BaseMembers implements Parcelable {
        /**
         * 行程ID
         */
        @SerializedName("trip_id")
        public String tripId;
        /**
         * 用户ID
         */
        @SerializedName("uid")
        public String uid;
        /**
         * 用户姓名
         */
        @SerializedName("username")
        public String username;

        @SerializedName("realname")
        public String realname;

        /**
         * 0 保密(默认) 1男 2女
         */
        @SerializedName("gender")
        public String gender;

        /**
         * 是否是管理员
         */
        @SerializedName("is_admin")
        public String isAdmin = "0";

        /**
         * 用户头像
         */
        @SerializedName("avatar")
        public String avatar;

        @SerializedName("reason")
        public String reason;

        public boolean isGenderSecret() {
            return TextUtils.equals("0", gender);
        }

        public boolean isMan() {
            return TextUtils.equals("1", gender);
        }

        /**
         * Copies uid, gender, avatar, username and reason from the applicant, while tripId and
         * realname stay null. dataId, status and type have no matching field in Members. isAdmin
         * is set to "0", the same as its field default, so a converted applicant is never an
         * admin.
         */
        public static Members fromWaitMember(WaitcheckMembers members) {
            Members member = new Members();
            member.isAdmin = "0";
            member.uid = members.uid;
            member.gender = members.gender;
            member.avatar = members.avatar;
            member.username = members.username;
            member.reason = members.reason;
            return member;
        }

        public Members() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method but not the other shifts every later value onto the
         * wrong field.
         */
        protected Members(Parcel in) {
            tripId = in.readString();
            uid = in.readString();
            username = in.readString();
            realname = in.readString();
            gender = in.readString();
            isAdmin = in.readString();
            avatar = in.readString();
            reason = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tripId);
            dest.writeString(uid);
            dest.writeString(username);
            dest.writeString(realname);
            dest.writeString(gender);
            dest.writeString(isAdmin);
            dest.writeString(avatar);
            dest.writeString(reason);
        }

        /**
         * Parcelable requires this static CREATOR, which Android uses to rebuild Members from a
         * Parcel and to allocate arrays of the right size.
         */
        public static final Creator<Members> CREATOR = new Creator<Members>() {
            @Override
            public Members createFromParcel(Parcel in) {
                return new Members(in);
            }

            @Override
            public Members[] newArray(int size) {
                return new Members[size];
            }
        };
    }
}
