/*
 * Gson model of the recommendation feed: a focus banner list, five titled sections each wrapped in
 * a RecommendList, and a list of submodules. Each section item class extends BaseRecommend, and
 * Gson builds it through its no-argument constructor, so the view type, click flag and group type
 * are set before JSON fields are filled. The isShow methods decide per section whether it has
 * content to display, all through one shared check on the wrapper's sort value and list size.
 */
package com.drarinix.zhangtu.bean.recommend;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐数据实体类
 */
public class Recommend{

    /**
     * data.focus<array> 焦点图
     * data.scenic<array> 精选景区
     * data.activity<array> 热门活动
     * data.destination<array> 精选目的地
     * data.privilege<array> 景区福利
     * data.live<array> 精选直播
     */

    @SerializedName("focus")
    public List<Focus> focus;//焦点图

    /**
     * Each section is a wrapper object with id, name, sort and list rather than a bare array, so a
     * section can be hidden by its sort value even when items are present.
     */
    @SerializedName("scenic")
    public RecommendList<ScenicList> scenic;

    @SerializedName("activity")
    public RecommendList<ActivityList> activity;

    @SerializedName("destination")
    public RecommendList<Destination> destination;

    @SerializedName("privilege")
    public RecommendList<Privilege> privilege;

    /**
     * Live items are typed as Trip, which the RecommendList bound requires to extend
     * BaseRecommend.
     */
    @SerializedName("live")
    public RecommendList<Trip> live;

    /**
     * Submodules are a plain list with no sort gate; ishavesubmodule only checks that it is
     * non-null and non-empty.
     */
    @SerializedName("submodule_list")
    public List<Submodule> submodule_list;

    public static class Submodule{
        @SerializedName("mid")
        public String mid;//模块id
        @SerializedName("mname")
        public String mname;
        @SerializedName("icon")
        public String icon;
        @SerializedName("weight")
        public int weight;//子模块显示顺序
    }

    public boolean isShowScenic(){
        return isShowRecommend(scenic);
    }

    public boolean ishavesubmodule(){
        return submodule_list != null && submodule_list.size() > 0;
    }

    public boolean isShowLive(){
        return isShowRecommend(live);
    }

    public boolean isShowActivity(){
        return isShowRecommend(activity);
    }

    public boolean isShowDestination(){
        return isShowRecommend(destination);
    }

    public boolean isShowPrivilege(){
        return isShowRecommend(privilege);
    }

    /**
     * Shared visibility test: the wrapper must exist, its sort must not be 100, and its list must
     * be non-null with at least one item. For example sort 3 with two items shows, sort 100 with
     * two items hides, and sort 3 with an empty list hides; a section without a sort key leaves
     * sort at 0 and counts as shown.
     */
    private boolean isShowRecommend(RecommendList rec){
        return rec != null && rec.sort != (100)//服务器sort不等于100为有效,其他为无效
                && rec.list != null && rec.list.size() > 0;
    }

    /**
     * theme<array> 精选专题
     */
    public static class TopicList extends BaseRecommend{
        @SerializedName("topic_id")public String topicId;
        @SerializedName("topic_title")public String topicTitle;
        @SerializedName("topic_subtitle")public String topicSubtitle;
        @SerializedName("topic_img")public String topicImg;

        public TopicList(){
            super(RecommendType.TYPE_THEME,1,"",true,GroupType.TYPE_THEME);
        }
    }

    /**
     * activity<array> 热门活动
     */
    public static class ActivityList extends BaseRecommend{
        @SerializedName("activity_id")public String activityId;
        @SerializedName("activity_name")public String activityName;
        @SerializedName("activity_subname")public String activitySubname;
        @SerializedName("activity_sn")public String activitySn;
        @SerializedName("activity_cover")public String activityCover;
        @SerializedName("begin_time")public String beginTime;
        @SerializedName("end_time")public String endTime;
        @SerializedName("activity_type")public String activityType;
        @SerializedName("status")public int status;//活动状态(status = 0：活动未开始，status=1：可以进入活动)
        @SerializedName("activity_url")public String activityUrl;

        /**
         * Activity items are created with isClick false, unlike theme and destination items, so a
         * group header built from one through getGroup inherits that flag.
         */
        public ActivityList(){
            super(RecommendType.TYPE_ACTIVITY,1,"",false,GroupType.TYPE_ACTIVITY);
        }
    }

    /**
     * scenic<array> 精选景区
     */
    public static class ScenicList extends BaseRecommend{
        @SerializedName("scenic_id")public String scenicId;
        @SerializedName("scenic_name")public String scenicName;
        @SerializedName("scenic_img")public String scenicImg;//景点图
        @SerializedName("scenic_addr")public String scenicAddr;//景点地址
        @SerializedName("scenic_url")public String scenicUrl;//open_type=1：跳转h5 URL
        @SerializedName("open_type")public int openType;//显示类型(1：跳转H5，2：跳转原生)
        @SerializedName("tag_id")public String tag_id;
        @SerializedName("data_type")public int data_type;//数据类型(1：精选景区；2:呦呦动态；3：旅游资讯；4：猜你喜欢)

        public ScenicList(){
            // Uses the four-argument constructor, so scenic items keep the default group type -10
            // instead of a section-specific one.
            super(RecommendType.TYPE_RECOMMEND,1,"",false);
        }
    }

    /**
     * destination<array> 精选目的地
     */
    public static class Destination extends BaseRecommend{
        @SerializedName("id")public String id;
        @SerializedName("name")public String name;//名称
        @SerializedName("cover")public String cover;//缩略图
        @SerializedName("url")public String url;//h5 URL
        @SerializedName("tag_text")public String tag_text;
        @SerializedName("tag_type")public int tag_type;//标签颜色(1：绿色，2：红色)
        @SerializedName("address")public String address;
        @SerializedName("sn")public String sn;
        public String district;


        public Destination(){
            super(RecommendType.TYPE_DESTINATION,1,"",true,GroupType.TYPE_DESTINATION);
        }
    }

    /**
     * privilege<array> 景区福利
     */
    public static class Privilege extends BaseRecommend{
        @SerializedName("id")public String id;
        @SerializedName("name")public String name;//名称
        @SerializedName("cover")public String cover;//缩略图
        @SerializedName("url")public String url;//h5 URL
        @SerializedName("tag_type")public int tag_type;//标签颜色(1：绿色，2：红色)
        @SerializedName("tag")public String tag;
        @SerializedName("address")public String address;
        @SerializedName("sn")public String sn;
        /**
         * Start and end times are read as numbers here, whereas ActivityList keeps its begin and
         * end times as strings.
         */
        @SerializedName("start_time")public long start_time;
        @SerializedName("end_time")public long end_time;
        public String district;

        public Privilege(){
            super(RecommendType.TYPE_PRIVILEGE,1,"",false,GroupType.TYPE_PRIVILEGE);
        }
    }

    /**
     * focus<array> 焦点图
     */
    public static class Focus{
        @SerializedName("focus_title") public String focusTitle;
        @SerializedName("focus_img") public String focusImg;//1160 * 410
        @SerializedName("focus_aid") public String focusAid;//活动ID
        @SerializedName("focus_sid") public String focusSid;//景区ID
        @SerializedName("focus_type") public String focusType;
        @SerializedName("focus_url") public String focusUrl;//URL地址
        /**
         * open_type is a string here but an int in ScenicList, so comparisons must use the
         * matching type.
         */
        @SerializedName("open_type") public String openType;//打开类型（1：H5 2：原生）
        @SerializedName("focus_img1") public String focus_img1;//928 * 328
    }

    /**
     * The bound restricts section items to BaseRecommend subclasses, so every item carries the
     * view type, click flag and group type fields.
     */
    public static class RecommendList<BR extends BaseRecommend> {
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;//名称
        @SerializedName("sub_name") public String sub_name;
        /**
         * A value of 100 hides the section in isShowRecommend; any other value, including 0, lets
         * it show.
         */
        @SerializedName("sort") public int sort;//排序
        @SerializedName("list") public List<BR> list;//内容
    }
}
