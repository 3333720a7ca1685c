/*
 * Response wrapper holding one page of destinations with a next-page number.
 */
package com.drarinix.zhangtu.bean;

import com.drarinix.zhangtu.bean.recommend.Recommend;

import java.util.ArrayList;

public class DestinationListInfo {

    public Result result;
    public DestinationList data;

    public boolean isSuccess(){
        return result!=null&&result.isSuccess();
    }

    /**
     * True only when data and its list both exist and the list holds at least one destination.
     */
    public boolean hasdata(){
        return data!=null&&data.list!=null&&data.list.size()>0;
    }

    public class DestinationList{
        public int nextpage;
        public ArrayList<Recommend.Destination> list;
    }
}
