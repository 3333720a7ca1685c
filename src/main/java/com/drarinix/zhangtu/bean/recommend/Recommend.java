package com.drarinix.zhangtu.bean.recommend;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.google.gson.a.b;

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

    @b(a="focus")
    public List<Focus> focus;//焦点图

    /**
     * Each module is a RecommendList, so its items must extend BaseRecommend. Focus is a plain
     * list and none of the isShow checks cover it.
     */
    @b(a="scenic")
    public RecommendList<ScenicList> scenic;

    @b(a="activity")
    public RecommendList<ActivityList> activity;

    @b(a="destination")
    public RecommendList<Destination> destination;

    @b(a="privilege")
    public RecommendList<Privilege> privilege;

    /**
     * Trip must extend BaseRecommend to satisfy the RecommendList bound.
     */
    @b(a="live")
    public RecommendList<Trip> live;

    @b(a="submodule_list")
    public List<Submodule> submodule_list;

    public static class Submodule{
        @b(a = "mid")
        public String mid;//模块id
        @b(a = "mname")
        public String mname;
        @b(a = "icon")
        public String icon;
        @b(a = "weight")
        public int weight;//子模块显示顺序
    }

    public boolean isShowScenic(){
        return isShowRecommend(scenic);
    }

    public boolean ishavesubmodule(){
        // A null or empty submodule list both count as having no submodules.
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
     * A module is shown only when it is present, its sort is not 100, and its list is non-null and
     * non-empty. Any one failing hides it.
     */
    private boolean isShowRecommend(RecommendList rec){
        return rec != null && rec.sort != (100)//服务器sort不等于100为有效,其他为无效
                && rec.list != null && rec.list.size() > 0;
    }

    /**
     * theme<array> 精选专题
     */
    public static class TopicList extends BaseRecommend{
        @b(a="topic_id")public String topicId;
        @b(a="topic_title")public String topicTitle;
        @b(a="topic_subtitle")public String topicSubtitle;
        @b(a="topic_img")public String topicImg;

        public TopicList(){
            // Topics and destinations are clickable. Activities, scenic items and privileges are
            // built with isClick false.
            super(RecommendType.TYPE_THEME,1,"",true,GroupType.TYPE_THEME);
        }
    }

    /**
     * activity<array> 热门活动
     */
    public static class ActivityList extends BaseRecommend{
        @b(a="activity_id")public String activityId;
        @b(a="activity_name")public String activityName;
        @b(a="activity_subname")public String activitySubname;
        @b(a="activity_sn")public String activitySn;
        @b(a="activity_cover")public String activityCover;
        @b(a="begin_time")public String beginTime;
        @b(a="end_time")public String endTime;
        @b(a="activity_type")public String activityType;
        @b(a="status")public int status;//活动状态(status = 0：活动未开始，status=1：可以进入活动)
        @b(a="activity_url")public String activityUrl;

        public ActivityList(){
            super(RecommendType.TYPE_ACTIVITY,1,"",false,GroupType.TYPE_ACTIVITY);
        }
    }

    /**
     * scenic<array> 精选景区
     */
    public static class ScenicList extends BaseRecommend{
        @b(a="scenic_id")public String scenicId;
        @b(a="scenic_name")public String scenicName;
        @b(a="scenic_img")public String scenicImg;//景点图
        @b(a="scenic_addr")public String scenicAddr;//景点地址
        @b(a="scenic_url")public String scenicUrl;//open_type=1：跳转h5 URL
        @b(a="open_type")public int openType;//显示类型(1：跳转H5，2：跳转原生)
        @b(a="tag_id")public String tag_id;
        @b(a="data_type")public int data_type;//数据类型(1：精选景区；2:呦呦动态；3：旅游资讯；4：猜你喜欢)

        public ScenicList(){
            // Uses the four-argument constructor, so grouptype stays at the -10 default instead of
            // a named group.
            super(RecommendType.TYPE_RECOMMEND,1,"",false);
        }
    }

    /**
     * destination<array> 精选目的地
     */
    public static class Destination extends BaseRecommend{
        @b(a="id")public String id;
        @b(a="name")public String name;//名称
        @b(a="cover")public String cover;//缩略图
        @b(a="url")public String url;//h5 URL
        @b(a="tag_text")public String tag_text;
        @b(a="tag_type")public int tag_type;//标签颜色(1：绿色，2：红色)
        @b(a="address")public String address;
        @b(a="sn")public String sn;
        public String district;


        public Destination(){
            super(RecommendType.TYPE_DESTINATION,1,"",true,GroupType.TYPE_DESTINATION);
        }
    }

    /**
     * privilege<array> 景区福利
     */
    public static class Privilege extends BaseRecommend{
        @b(a="id")public String id;
        @b(a="name")public String name;//名称
        @b(a="cover")public String cover;//缩略图
        @b(a="url")public String url;//h5 URL
        @b(a="tag_type")public int tag_type;//标签颜色(1：绿色，2：红色)
        @b(a="tag")public String tag;
        @b(a="address")public String address;
        @b(a="sn")public String sn;
        @b(a="start_time")public long start_time;
        @b(a="end_time")public long end_time;
        public String district;

        public Privilege(){
            super(RecommendType.TYPE_PRIVILEGE,1,"",false,GroupType.TYPE_PRIVILEGE);
        }
    }

    /**
     * focus<array> 焦点图
     */
    public static class Focus{
        @b(a="focus_title") public String focusTitle;
        @b(a="focus_img") public String focusImg;//1160 * 410
        @b(a="focus_aid") public String focusAid;//活动ID
        @b(a="focus_sid") public String focusSid;//景区ID
        @b(a="focus_type") public String focusType;
        @b(a="focus_url") public String focusUrl;//URL地址
        @b(a="open_type") public String openType;//打开类型（1：H5 2：原生）
        @b(a="focus_img1") public String focus_img1;//928 * 328
    }

    /**
     * The bound lets every module's items carry the recommendtype and grouptype used to pick a
     * list row type.
     */
    public static class RecommendList<BR extends BaseRecommend> {
        @b(a="id") public String id;
        @b(a="name") public String name;//名称
        @b(a="sub_name") public String sub_name;
        @b(a="sort") public int sort;//排序
        @b(a="list") public List<BR> list;//内容
    }
}
