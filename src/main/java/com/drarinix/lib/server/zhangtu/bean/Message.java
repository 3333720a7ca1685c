/*
 * One notification, with sender fields, a numeric ctime, a msg_type string and a body whose filled
 * parts vary. isComment is true only when msg_type is exactly "2", and a null type gives false.
 * The body declares its own nested Comment and Invite classes and reuses them: record is parsed
 * with the comment shape and trip with the invite shape.
 */
package com.drarinix.lib.server.zhangtu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message {

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("uid")
    public String uid;

    @SerializedName("gender")
    public String gender;

    @SerializedName("msg_type")
    public String msgType;

    @SerializedName("ctime")
    public long time;

    @SerializedName("msg_body")
    public MsgBody msgBody;

    @SerializedName("username")
    public String username;

    @SerializedName("mid")
    public int mid;

    public boolean isComment() {
        return TextUtils.equals("2", msgType);
    }

    public static class MsgBody {

        @SerializedName("comment")
        public Comment comment;

        @SerializedName("record")
        public Comment record;

        @SerializedName("trip")
        public Invite trip;

        @SerializedName("invite")
        public Invite invite;

        /**
         * This nested name hides the bean package's Comment inside Message, so that class must be
         * referenced by its full name here.
         */
        public static class Comment {

            @SerializedName("comment_id")
            public String commentId;

            @SerializedName("comment_content")
            public String commentContent;

            @SerializedName("record_id")
            public String recordId;

            @SerializedName("record_pic")
            public List<RecordPicEntity> recordPic;

            public static class RecordPicEntity {

                @SerializedName("pic_id")
                public String picId;

                @SerializedName("pic_url")
                public String picUrl;
            }
        }

        public static class Invite {

            @SerializedName("invite_id")
            public String inviteId;

            @SerializedName("invite_status")
            public String status;

            @SerializedName("trip_name")
            public String tripName;

            /**
             * The trip id is an int here, while ExploreData and QRCodeTrip carry trip_id as a
             * string.
             */
            @SerializedName("trip_id")
            public int tripId;

            @SerializedName("remark")
            public String remark;
        }
    }
}
