package com.drarinix.zhangtu.bean.db;

/**
 * entity for table "FAV_RECORD".
 */
public class FavRecord {

    private String record_id;
    private String record_json;
    private String fav_time;
    private Boolean isFav;
    private Boolean isUpServer;

    public FavRecord() {
    }

    public FavRecord(String record_id) {
        this.record_id = record_id;
    }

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
