/*
 * Gson model of a scenic spot: identity, coordinates, descriptive text, ratings, counters,
 * pictures, tags, related POIs and a bounding range. It is also a BasePoi, so
 * TripDestination.toBasePoi returns one for item type 1 and TripDestination.fromScenic reads one
 * back. Score checks go through hasScore, which ScenicDetail.hasScore forwards to.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Scenic implements BasePoi,DataEntity{

    private static final long serialVersionUID = 8518097819057240373L;
    @SerializedName("scenic_id") public String scenicId;
    @SerializedName("scenic_sn") public String scenicSn;
    @SerializedName("scenic_name") public String scenicName;
    @SerializedName("scenic_img") public String scenicImg;
    /**
     * Coordinates are doubles here, unlike the string coordinates in Record; TripDestination
     * copies them straight into itemLat and itemLng.
     */
    @SerializedName("scenic_lng") public double scenicLng;
    @SerializedName("scenic_lat") public double scenicLat;
    @SerializedName("scenic_addr") public String scenicAddr;
    @SerializedName("scenic_duration") public String scenicDuration;
    @SerializedName("scenic_ticket") public String scenicTicket;
    @SerializedName("scenic_recommend") public String scenicRecommend;
    @SerializedName("scenic_type") public String scenicType; //类型ID
    @SerializedName("comment_num") public int commentNum; //评论数
    @SerializedName("scenic_star") public String scenicStar;
    @SerializedName("scenic_star_dec") public String scenicStarDec;
    @SerializedName("match_degree") public String matchDegree;
    @SerializedName("scenic_opentime") public String scenicOpenTime;
    @SerializedName("good_rate") public String goodRate;
    @SerializedName("scenic_star_user") public long scenicStarUser;
    @SerializedName("rank") public String scenicRank;
    @SerializedName("scenic_favorite_cnt") public int scenicFavoriteCnt;
    @SerializedName("scenic_poi_cnt") public int scenicPoiCnt;
    @SerializedName("scenic_comment_cnt") public int scenicCommentCnt;
    @SerializedName("scenic_share_cnt") public int scenicShareCnt;
    @SerializedName("scenic_like_cnt") public int scenicLikeCnt;
    /**
     * The picture count arrives as a string, while the other counters are ints.
     */
    @SerializedName("scenic_img_cnt") public String scenicImgCnt; //图片数
    @SerializedName("is_parent") public int isParent;
    @SerializedName("scenic_desc") public String scenicDesc;
    @SerializedName("scenic_tel") public String scenicTel;
    @SerializedName("r_poi") public List<Poi> rPoi;
    @SerializedName("scenic_score") public ScenicScore scenicScore;
    /**
     * Two picture lists from different keys, scenic_imgs as an ArrayList and pics as a List;
     * neither is derived from the other in this class.
     */
    @SerializedName("scenic_imgs") public ArrayList<Pic> scenicImgs;
    @SerializedName("pics") public List<Pic> pics;
    @SerializedName("scenic_share_url") public String scenicShareUrl;
    @SerializedName("tags") public List<Tag> tags;
    @SerializedName("scenic_tag1") public String scenicTag1;
    @SerializedName("fav_time") public String favTime;
    @SerializedName("scenic_range") public ScenicRange scenicRange;
    @SerializedName("allow_nav") public String allowNav;

    /**
     * Prints only id, name and address, e.g. Scenic{scenicId='12', scenicName='Lake',
     * scenicAddr='null'} when the address is null, which keeps log lines short.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Scenic{");
        sb.append("scenicId='").append(scenicId).append('\'');
        sb.append(", scenicName='").append(scenicName).append('\'');
        sb.append(", scenicAddr='").append(scenicAddr).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * True only when a ScenicScore was parsed and its total isn't "0"; a response without
     * scenic_score gives false instead of a null dereference.
     */
    public boolean hasScore(){
        return  scenicScore != null&&scenicScore.hasScore();
    }
}
