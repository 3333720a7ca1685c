/*
 * Holds a favorited travel record as FavRecordDao reads and writes it: the id, the JSON text, the
 * favorite time and two nullable flags.
 */
package com.drarinix.zhangtu.bean.db;

//收藏的游记（record）
public class FavRecord {
    //游记id
    private String record_id;
    //记录json格式
    private String record_json;
    //收藏时间
    private String fav_time;
    //是否收藏
    private Boolean isFav;
    //是否上传过服务器
    private Boolean isUpServer;
    /**
     * Leaves every field null, including record_id, which FavRecordDao binds as the NOT NULL
     * primary key.
     */
    public FavRecord() {
    }

    public FavRecord(String record_id) {
        this.record_id = record_id;
    }

    /**
     * FavRecordDao.readEntity passes cursor columns 0 to 4 in exactly this order, so the parameter
     * order must match the table's columns.
     */
    public FavRecord(String record_id, String record_json, String fav_time, Boolean isFav, Boolean isUpServer) {
        this.record_id = record_id;
        this.record_json = record_json;
        this.fav_time = fav_time;
        this.isFav = isFav;
        this.isUpServer = isUpServer;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRecord_json() {
        return record_json;
    }

    public void setRecord_json(String record_json) {
        this.record_json = record_json;
    }

    public String getFav_time() {
        return fav_time;
    }

    public void setFav_time(String fav_time) {
        this.fav_time = fav_time;
    }

    /**
     * This is a boxed Boolean that is null when the IS_FAV column is NULL; testing it with
     * Boolean.TRUE.equals avoids unboxing null.
     */
    public Boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(Boolean isFav) {
        this.isFav = isFav;
    }

    public Boolean getIsUpServer() {
        return isUpServer;
    }

    public void setIsUpServer(Boolean isUpServer) {
        this.isUpServer = isUpServer;
    }


}
