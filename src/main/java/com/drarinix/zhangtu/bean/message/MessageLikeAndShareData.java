/*
 * Holds a Gson-mapped list of like and share messages with public fields and no accessors. Each
 * entry has sender details, a time kept as raw text, and a body pointing to a record and its
 * picture URLs. Gender helpers compare the code against "0" and "1", and are false for null.
 */
package com.drarinix.zhangtu.bean.message;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageLikeAndShareData {

    /**
     * Null when the JSON has no "list" key.
     */
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        @SerializedName("uid")
        public String uid;
        @SerializedName("msg_type")
        public String msgType;
        /**
         * ctime is kept as a string here, so any numeric use needs parsing first.
         */
        @SerializedName("ctime")
        public String ctime;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("msg_body")
        public MsgBodyEntity msgBody;
        @SerializedName("gender")
        public String gender;
        @SerializedName("username")
        public String username;

        /**
         * Gives true only for gender "0", and isMan only for "1". Null or other codes make both
         * false.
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

            @SerializedName("record")
            public RecordEntity record;

            public static class RecordEntity {
                /**
                 * record_id :
                 * record_pic : [{"pic_url":""}]
                 */

                @SerializedName("record_id")
                public String recordId;
                /**
                 * Null when record_pic is absent. Each element carries only a pic_url string.
                 */
                @SerializedName("record_pic")
                public List<RecordPicEntity> recordPic;

                public static class RecordPicEntity {
                    /**
                     * pic_url :
                     */

                    @SerializedName("pic_url")
                    public String picUrl;
                }
            }
        }
    }
}
