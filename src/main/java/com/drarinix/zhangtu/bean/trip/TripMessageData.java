/*
 * Holds a Gson-mapped list of trip messages. Each message carries the sender's profile, a message
 * type, a data id and a small nested trip reference. Messages compare by msgid alone, so list and
 * set operations treat two objects with the same id as one message.
 */
package com.drarinix.zhangtu.bean.trip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripMessageData {

    /**
     * 消息列表
     */
    @SerializedName("list")
    public List<TripMessage> list;

    public static class TripMessage {
        /**
         * 消息ID
         */
        @SerializedName("msgid")
        public String msgid;

        @SerializedName("ctime")
        public String ctime;
        /**
         * 消息数据ID
         */
        @SerializedName("data_id")
        public String dataId;

        /**
         * 消息类型 1成员申请提醒 2成员邀请提醒
         */
        @SerializedName("msg_type")
        public String msgType;

        @SerializedName("trip")
        public Trip trip;

        @SerializedName("uid")
        public String uid;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("gender")
        public String gender;

        @SerializedName("username")
        public String username;

        @SerializedName("remark")
        public String remark;

        /**
         * All other fields are ignored, and the getClass check means a subclass instance never
         * equals a TripMessage.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TripMessage that = (TripMessage) o;
            return msgid.equals(that.msgid);
        }

        @Override
        public int hashCode() {
            // Matches equals, since equal msgid strings give equal hashes; a null msgid hashes to
            // 0.
            return msgid != null ? msgid.hashCode() : 0;
        }

        /**
         * Inside TripMessage the name Trip refers to this nested class, so the trip field holds
         * only an id and a name, not the package's full Trip.
         */
        public static class Trip {
            @SerializedName("trip_id")
            public String tripId;
            @SerializedName("trip_name")
            public String tripName;
        }
    }
}
