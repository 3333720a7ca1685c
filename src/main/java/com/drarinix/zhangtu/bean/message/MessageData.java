/*
 * Holds a Gson-mapped message response: totals for likes and shares plus a list of messages. Each
 * Message carries sender details, a type code, a time and a nested MsgBody. That body can hold a
 * Comment with its record pictures, an Invite with trip details, or both. Helper predicates read
 * string codes: msgType "2" for a comment, and gender "0" or "1". Because TextUtils.equals
 * compares against a constant, a null field makes every predicate false.
 */
package com.drarinix.zhangtu.bean.message;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageData {

    /**
     * The JSON keys like_cnt and share_cnt fill these ints. A missing key leaves the default 0.
     */
    @SerializedName("like_cnt")
    private int likeCnt;
    /**
     * Left null, not empty, when the JSON has no "list" key, so callers iterating it must check
     * for null.
     */
    @SerializedName("list")
    private List<Message> list;
    @SerializedName("share_cnt")
    private int shareCnt;

    public void setShareCnt( int shareCnt ) {
        this.shareCnt = shareCnt;
    }

    public void setList( List< Message > list ) {
        this.list = list;
    }

    public void setLikeCnt( int likeCnt ) {
        this.likeCnt = likeCnt;
    }

    public int getShareCnt() {
        return shareCnt;
    }

    public List< Message > getList() {
        return list;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    /**
     * One entry of the message list. Any key absent from the JSON leaves its field null for
     * objects or 0 for numbers.
     */
    public static class Message {

        @SerializedName("uid")
        private String uid;
        @SerializedName("msg_type")
        private String msgType;
        /**
         * The JSON key ctime is read as a long number here.
         */
        @SerializedName("ctime")
        private long time;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("msg_body")
        private MsgBody msgBody;
        /**
         * mid is an int, unlike uid, which stays a string.
         */
        @SerializedName("mid")
        private int mid;
        @SerializedName("gender")
        private String gender;
        @SerializedName("username")
        private String username;

        public void setUid( String uid ) {
            this.uid = uid;
        }

        public void setMsgType( String msgType ) {
            this.msgType = msgType;
        }

        public void setTime( long time ) {
            this.time = time;
        }

        public void setAvatar( String avatar ) {
            this.avatar = avatar;
        }

        public void setMsgBody( MsgBody msgBody ) {
            this.msgBody = msgBody;
        }

        public void setMid( int mid ) {
            this.mid = mid;
        }

        public void setGender( String gender ) {
            this.gender = gender;
        }

        public void setUsername( String username ) {
            this.username = username;
        }

        public String getUid() {
            return uid;
        }

        public String getMsgType() {
            return msgType;
        }

        public long getTime() {
            return time;
        }

        public String getAvatar() {
            return avatar;
        }

        public MsgBody getMsgBody() {
            return msgBody;
        }

        public int getMid() {
            return mid;
        }

        public String getGender() {
            return gender;
        }

        public String getUsername() {
            return username;
        }

        /**
         * 是否是评论
         */
        public boolean isComment() {
            // True only when msgType is exactly "2". For example, "2" gives true, while "02", " 2"
            // or null give false.
            return TextUtils.equals("2", msgType);
        }

        public boolean isGenderSecret() {
            // True only when gender is exactly "0".
            return TextUtils.equals("0", gender);
        }

        public boolean isMan() {
            // True only for gender "1". A false here does not imply any particular other value,
            // since null and unknown codes also give false for both gender checks.
            return TextUtils.equals("1", gender);
        }

        /**
         * Each field is filled only when its key is present in msg_body. Callers must check which
         * one is non-null before use.
         */
        public static class MsgBody {

            @SerializedName("comment")
            private Comment comment;
            @SerializedName("invite")
            private Invite invite;

            public void setComment( Comment comment ) {
                this.comment = comment;
            }

            public void setInvite( Invite invite ) {
                this.invite = invite;
            }

            public Comment getComment() {
                return comment;
            }

            public Invite getInvite() {
                return invite;
            }

            /**
             * Trip invitation details. tripId is numeric, while inviteId and status are kept as
             * strings.
             */
            public static class Invite {

                @SerializedName("invite_id")
                private String inviteId;
                @SerializedName("trip_id")
                private int tripId;
                @SerializedName("trip_name")
                private String tripName;
                /**
                 * Filled from the JSON key invite_status. Its values are kept as raw strings with
                 * no helper to interpret them.
                 */
                @SerializedName("invite_status")
                private String status;
                @SerializedName("remark")
                private String remark;

                /**
                 * Gives Gson an explicit no-argument constructor to create instances before it
                 * sets the fields.
                 */
                public Invite() {
                }

                public void setInviteId( String inviteId ) {
                    this.inviteId = inviteId;
                }

                public void setTripId( int tripId ) {
                    this.tripId = tripId;
                }

                public void setTripName( String tripName ) {
                    this.tripName = tripName;
                }

                public void setRemark( String remark ) {
                    this.remark = remark;
                }

                public String getInviteId() {
                    return inviteId;
                }

                public int getTripId() {
                    return tripId;
                }

                public String getTripName() {
                    return tripName;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus( String status ) {
                    this.status = status;
                }

                public String getRemark() {
                    return remark;
                }
            }

            /**
             * Comment details: the ids of the commented record and the comment, the text, and the
             * record's pictures.
             */
            public static class Comment {

                @SerializedName("record_id")
                private String recordId;
                @SerializedName("comment_content")
                private String commentContent;
                @SerializedName("comment_id")
                private String commentId;
                /**
                 * Null when record_pic is absent from the JSON. Each element pairs a picture URL
                 * with its id.
                 */
                @SerializedName("record_pic")
                private List< RecordPicEntity > recordPic;

                public void setRecordId( String recordId ) {
                    this.recordId = recordId;
                }

                public void setCommentContent( String commentContent ) {
                    this.commentContent = commentContent;
                }

                public void setCommentId( String commentId ) {
                    this.commentId = commentId;
                }

                public void setRecordPic( List< RecordPicEntity > recordPic ) {
                    this.recordPic = recordPic;
                }

                public String getRecordId() {
                    return recordId;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public String getCommentId() {
                    return commentId;
                }

                public List< RecordPicEntity > getRecordPic() {
                    return recordPic;
                }

                /**
                 * One picture of the commented record, holding the URL and id strings from pic_url
                 * and pic_id.
                 */
                public static class RecordPicEntity {

                    @SerializedName("pic_url")
                    private String picUrl;
                    @SerializedName("pic_id")
                    private String picId;

                    public void setPicUrl( String picUrl ) {
                        this.picUrl = picUrl;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setPicId( String picId ) {
                        this.picId = picId;
                    }

                    public String getPicUrl() {
                        return picUrl;
                    }
                }
            }
        }
    }
}
