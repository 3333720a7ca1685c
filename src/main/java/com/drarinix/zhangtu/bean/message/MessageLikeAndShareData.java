package com.drarinix.zhangtu.bean.message;

import android.text.TextUtils;

import com.google.gson.a.b;

import java.util.List;

/**
 * The fields are public and set directly, with no accessors, unlike MessageData.
 */
public class MessageLikeAndShareData {

    @b(a = "list")
    public List<ListEntity> list;

    public static class ListEntity {

        @b(a = "uid")
        public String uid;
        @b(a = "msg_type")
        public String msgType;
        /**
         * The ctime is kept as a String here, while MessageData.Message reads the same key into a
         * long.
         */
        @b(a = "ctime")
        public String ctime;
        @b(a = "avatar")
        public String avatar;
        @b(a = "msg_body")
        public MsgBodyEntity msgBody;
        @b(a = "gender")
        public String gender;
        @b(a = "username")
        public String username;

        /**
         * These use the same gender codes as MessageData.Message: "0" is undisclosed and "1" is
         * male. Any other value or null makes both checks return false.
         */
        public boolean isGenderSecret() {
            return TextUtils.equals("0", gender);
        }

        public boolean isMan() {
            return TextUtils.equals("1", gender);
        }

        public static class MsgBodyEntity {
            /**
             * record : {"record_id":"","record_pic":[{"pic_url":""}]}
             */

            @b(a = "record")
            public RecordEntity record;

            public static class RecordEntity {
                /**
                 * record_id :
                 * record_pic : [{"pic_url":""}]
                 */

                @b(a = "record_id")
                public String recordId;
                @b(a = "record_pic")
                public List<RecordPicEntity> recordPic;

                public static class RecordPicEntity {
                    /**
                     * pic_url :
                     */

                    @b(a = "pic_url")
                    public String picUrl;
                }
            }
        }
    }
}
