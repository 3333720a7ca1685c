/*
 * Base for every item in the recommendation list, holding a view-type code, a version number, a
 * title, a click flag and a group code. getGroup turns any item into a header entry that keeps the
 * item's click flag and group code.
 */
package com.drarinix.zhangtu.bean.recommend;

import android.content.Context;

import java.io.Serializable;

/**
 * 数据基类
 */
public class BaseRecommend implements Serializable{

    public boolean isClick;//false:无效click true:响应click

    public int recommendtype;
    public int vernum;
    public String title;
    public int grouptype;

    public BaseRecommend(int recommendtype, int vernum, String title, boolean isClick) {
        this.recommendtype = recommendtype;
        this.vernum = vernum;
        this.title = title;
        this.isClick = isClick;
        // -10 equals GroupType.TYPE_DEFAULT, so items built with this constructor belong to no
        // specific group.
        this.grouptype = -10;
    }

    public BaseRecommend(int recommendtype, int vernum, String title, boolean isClick,int grouptype) {
        this.recommendtype = recommendtype;
        this.vernum = vernum;
        this.title = title;
        this.isClick = isClick;
        this.grouptype = grouptype;
    }

    /**
     * 组标题
     */
    public Group getGroup(Context context, String grouptitle, String groupsubtitle,String typeid){
        // View type 0 is RecommendType.TYPE_GROUP; the header's title doubles as grouptitle, and
        // typeid is overwritten with the argument, which replaces the empty default even when the
        // argument is null.
        Group group = new Group(0,1,grouptitle,isClick,grouptype);
        group.grouptitle = grouptitle;
        group.groupsubtitle = groupsubtitle;
        group.typeid = typeid;
        return group;
    }

    public static class Group extends BaseRecommend{
        public String grouptitle;
        public String groupsubtitle;
        public String typeid = "";

        public Group(int recommendtype, int vernum, String title, boolean isClick,int grouptype) {
            super(recommendtype, vernum, title, isClick,grouptype);
        }
    }

}
