/*
 * Gson model for one user comment, with its author, an optional reply target, the place, scores,
 * pictures and a related POI. Ids and most text arrive as strings, while the times are longs, the
 * like count, best month and types are ints, and the five option ratings are floats. An absent key
 * leaves a reference field null and a numeric one 0, so a rating of 0 cannot be told apart from a
 * missing one.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment implements DataEntity {

    @SerializedName("comment_uid")
    public String commentUid;

    @SerializedName("comment_id")
    public String commentId;

    @SerializedName("comment_username")
    public String commentUsername;

    @SerializedName("comment_avatar")
    public String commentAvatar;

    @SerializedName("comment_gender")
    public String commentGender;

    @SerializedName("comment_address")
    public String commentAddress;

    @SerializedName("comment_msg")
    public String commentMsg;

    @SerializedName("comment_time")
    public long commentTime;

    @SerializedName("comment_like")
    public int commentLike;

    @SerializedName("comment_ctime")
    public long commentCtime;

    @SerializedName("comment_tag")
    public List<Tag> commentTag;

    @SerializedName("reply_uid")
    public String replyUid;

    @SerializedName("reply_username")
    public String replyUsername;

    @SerializedName("comment_placename")
    public String commentPlaceName;

    @SerializedName("comment_province")
    public String commentProvince;

    /**
     * The total score is a string, unlike the float option ratings below, so it must be parsed
     * before any arithmetic.
     */
    @SerializedName("comment_totalscore")
    public String commentTotalScore;

    @SerializedName("comment_reputation")
    public String commentReputation;

    /**
     * The Java name carries a comment prefix that the JSON key scenic_id lacks, so renaming the
     * field is fine but changing the annotation string breaks parsing.
     */
    @SerializedName("scenic_id")
    public String commentScenicId;

    @SerializedName("poi_id")
    public String commentPoiId;

    @SerializedName("best_month")
    public int commentBestMonth;

    @SerializedName("best_timespan")
    public int commentBestTimeSpan;

    @SerializedName("user_group")
    public String commentUserGroup;

    @SerializedName("comment_type")
    public int commentType;

    @SerializedName("cfrom")
    public int commentCfrom;

    @SerializedName("option1")
    public float commentOption1;

    @SerializedName("option2")
    public float commentOption2;

    @SerializedName("option3")
    public float commentOption3;

    @SerializedName("option4")
    public float commentOption4;

    @SerializedName("option5")
    public float commentOption5;

    @SerializedName("pics")
    public List<Pic> pics;

    @SerializedName("relation_poi")
    public RelationPoi relationPoi;

    /**
     * Explicit no-arg constructor, which Gson can use to create instances before it fills the
     * fields.
     */
    public Comment() {
    }
}
