/*
 * Gson model for a feed made of focus items, sub-module entries and five named sections: activity,
 * live, scenic, destination and privilege. Each section class repeats name, sub_name and an int
 * sort beside its own list, but the classes share no base type, so code that walks sections must
 * handle each class separately. The activity and privilege lists are List<?>, so Gson fills them
 * with its generic maps, lists, strings and Double numbers instead of typed objects.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreData implements DataEntity {

    @SerializedName("focus")
    public List<Focus> focus;

    @SerializedName("activity")
    public ActivityEntity activity;

    @SerializedName("live")
    public LiveEntity live;

    @SerializedName("scenic")
    public ScenicEntity scenic;

    @SerializedName("submodule_list")
    public List<SubModule> subModuleList;

    @SerializedName("destination")
    public DestinationEntity destination;

    @SerializedName("privilege")
    public PrivilegeEntity privilege;


    /**
     * One focus item. Every field is a string here, open_type included, whereas
     * ScenicEntity.ListEntity reads open_type as an int.
     */
    public static class Focus {

        @SerializedName("focus_title")
        public String focusTitle;

        @SerializedName("focus_url")
        public String focusUrl;

        @SerializedName("focus_type")
        public String focusType;

        @SerializedName("focus_img")
        public String focusImg;

        /**
         * Unlike its siblings, this field keeps the snake_case Java name, so references must use
         * focus_img1.
         */
        @SerializedName("focus_img1")
        public String focus_img1;

        @SerializedName("focus_aid")
        public String focusAid;

        @SerializedName("focus_sid")
        public String focusSid;

        @SerializedName("open_type")
        public String openType;
    }

    /**
     * Section header fields plus an untyped list, so elements must be cast from Gson's generic
     * objects before use.
     */
    public static class ActivityEntity {

        @SerializedName("name")
        public String name;

        @SerializedName("sub_name")
        public String subName;

        /**
         * Parses as 0 when the key is absent.
         */
        @SerializedName("sort")
        public int sort;

        @SerializedName("list")
        public List<?> list;

    }

    /**
     * Section whose list holds typed trip entries.
     */
    public static class LiveEntity {

        @SerializedName("name")
        public String name;

        @SerializedName("sub_name")
        public String subName;

        @SerializedName("sort")
        public int sort;

        @SerializedName("list")
        public List<ListEntity> list;

        /**
         * One trip in the live section. Counts such as favorite_cnt, view_cnt and member_num
         * arrive as strings and need parsing for arithmetic, while is_members is an int.
         */
        public static class ListEntity {

            @SerializedName("trip_name")
            public String tripName;
            @SerializedName("avatar")
            public String avatar;
            @SerializedName("gender")
            public String gender;
            @SerializedName("create_uname")
            public String createUname;

            @SerializedName("trip_id")
            public String tripId;
            @SerializedName("create_time")
            public String createTime;
            @SerializedName("cover")
            public String cover;
            @SerializedName("start_time")
            public String startTime;
            @SerializedName("end_time")
            public String endTime;
            @SerializedName("create_uid")
            public String createUid;
            @SerializedName("favorite_cnt")
            public String favoriteCnt;
            /**
             * The key is camel-case inviteCode, unlike the snake_case keys around it.
             */
            @SerializedName("inviteCode")
            public String inviteCode;
            @SerializedName("share_url")
            public String shareUrl;
            @SerializedName("view_cnt")
            public String viewCnt;
            @SerializedName("status")
            public String status;
            @SerializedName("comment_cnt")
            public String commentCnt;
            @SerializedName("share_cnt")
            public String shareCnt;
            @SerializedName("like_cnt")
            public String likeCnt;
            @SerializedName("is_best")
            public String isBest;
            @SerializedName("member_num")
            public String memberNum;
            @SerializedName("is_members")
            public int isMembers;

        }
    }

    /**
     * Scenic section whose list holds typed entries.
     */
    public static class ScenicEntity {

        @SerializedName("name")
        public String name;

        @SerializedName("sub_name")
        public String subName;

        @SerializedName("sort")
        public int sort;

        @SerializedName("list")
        public List<ListEntity> list;

        /**
         * open_type and tag_id are ints here, so a JSON value that is not a number makes Gson
         * throw during parsing.
         */
        public static class ListEntity {

            @SerializedName("open_type")
            public int openType;

            @SerializedName("scenic_name")
            public String scenicName;

            @SerializedName("scenic_url")
            public String scenicUrl;

            @SerializedName("data_type")
            public String dataType;

            @SerializedName("tag_id")
            public int tagId;

            @SerializedName("scenic_addr")
            public String scenicAddr;

            @SerializedName("scenic_img")
            public String scenicImg;

            @SerializedName("scenic_id")
            public String scenicId;

        }
    }

    /**
     * Module entry whose weight is a string. Comparing it as text would put "10" before "9", so
     * parse it before ordering.
     */
    public static class SubModule {
        @SerializedName("mid")
        public String mid;

        @SerializedName("mname")
        public String mname;

        @SerializedName("weight")
        public String weight;

        @SerializedName("icon")
        public String icon;

    }


    /**
     * Section whose id is declared Object, so Gson keeps whatever JSON type arrives: a string
     * stays a String and a number becomes a Double.
     */
    public static class PrivilegeEntity {

        @SerializedName("name")
        public String name;

        @SerializedName("sub_name")
        public String subName;

        @SerializedName("sort")
        public int sort;


        @SerializedName("id")
        public Object id;

        @SerializedName("list")
        public List<?> list;


    }

    /**
     * Destination section with typed entries; unlike PrivilegeEntity, its id is a String.
     */
    public static class DestinationEntity {

        @SerializedName("name")
        public String name;

        @SerializedName("sort")
        public int sort;


        @SerializedName("id")
        public String id;


        @SerializedName("sub_name")
        public String subName;

        @SerializedName("list")
        public List<ListEntity> list;


        /**
         * One destination, where every field is a string, including ctime and weight.
         */
        public static class ListEntity {


            @SerializedName("id")
            public String id;

            @SerializedName("name")
            public String name;

            @SerializedName("cover")
            public String cover;


            @SerializedName("url")
            public String url;


            @SerializedName("city")
            public String city;


            @SerializedName("ctime")
            public String ctime;

            @SerializedName("address")
            public String address;

            @SerializedName("weight")
            public String weight;

            @SerializedName("province")
            public String province;


            @SerializedName("district")
            public String district;

            @SerializedName("tag_type")
            public String tagType;


            @SerializedName("tag_text")
            public String tagText;


            @SerializedName("sn")
            public String sn;


        }
    }


}
