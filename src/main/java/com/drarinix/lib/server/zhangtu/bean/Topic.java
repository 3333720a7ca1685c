/*
 * Gson model of a topic with its text, image, like count and a list of linked items, each item
 * printing as its name.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Topic {
    @SerializedName("topic_id") public String topicId;
    @SerializedName("topic_sn") public String topicSn;
    @SerializedName("topic_title") public String topicTitle;
    @SerializedName("topic_subtitle") public String topicSubtitle;
    /**
     * Key topic_img fills topicImgDesign, and topic_lead fills topicDesc on the next line.
     */
    @SerializedName("topic_img") public String topicImgDesign;
    @SerializedName("topic_lead") public String topicDesc;
    @SerializedName("like_cnt") public String likeCnt;
    @SerializedName("fav_time") public String favTime;
    @SerializedName("topic_poi") public List<TopicPoi> topicPoi;

    public static class TopicPoi{
        @SerializedName("type_id") public String typeId;
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
        @SerializedName("rec_type") public String recType;


        /**
         * Returns name as-is, so an item without a name yields null rather than text.
         */
        @Override public String toString() {
            return name;
        }
    }
}
