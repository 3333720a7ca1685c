package com.drarinix.zhangtu.bean.trip;

import com.google.gson.a.b;

import java.util.List;

public class TripMessageData {

    /**
     * 消息列表
     */
    @b(a = "list")
    public List<TripMessage> list;

    public static class TripMessage {
        /**
         * 消息ID
         */
        @b(a = "msgid")
        public String msgid;

        @b(a = "ctime")
        public String ctime;
        /**
         * 消息数据ID
         */
        @b(a = "data_id")
        public String dataId;

        /**
         * 消息类型 1成员申请提醒 2成员邀请提醒
         */
        @b(a = "msg_type")
        public String msgType;

        @b(a = "trip")
        public Trip trip;

        @b(a = "uid")
        public String uid;

        @b(a = "avatar")
        public String avatar;

        @b(a = "gender")
        public String gender;

        @b(a = "username")
        public String username;

        @b(a = "remark")
        public String remark;

        /**
         * Two messages are equal when their msgid values match; all other fields are ignored. The
         * receiver's msgid must not be null, or this throws.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TripMessage that = (TripMessage) o;
            return msgid.equals(that.msgid);
        }

        /**
         * Carries only an id and a name; it is a separate class from the top-level Trip.
         */
        public static class Trip {
            @b(a = "trip_id")
            public String tripId;
            @b(a = "trip_name")
            public String tripName;
        }
    }
}
