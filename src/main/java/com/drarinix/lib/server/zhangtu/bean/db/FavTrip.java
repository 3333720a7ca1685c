/*
 * Holds a favorited trip: the trip id, the trip as a JSON string, the favorite time as a string,
 * and nullable favorite and uploaded flags.
 */
package com.drarinix.lib.server.zhangtu.bean.db;

public class FavTrip {
    //结伴id
    private String trip_id;
    //结伴json格式
    private String trip_json;
    //收藏时间
    private String fav_time;
    //是否收藏
    private Boolean isFav;
    //是否上传过服务器
    private Boolean isUpServer;
    /**
     * Leaves all fields null, while the one-argument form sets only trip_id.
     */
    public FavTrip() {
    }

    public FavTrip(String trip_id) {
        this.trip_id = trip_id;
    }

    /**
     * Takes the fields in declaration order: the id, the JSON, the time, then the two flags.
     */
    public FavTrip(String trip_id, String trip_json, String fav_time, Boolean isFav, Boolean isUpServer) {
        this.trip_id = trip_id;
        this.trip_json = trip_json;
        this.fav_time = fav_time;
        this.isFav = isFav;
        this.isUpServer = isUpServer;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_json() {
        return trip_json;
    }

    public void setTrip_json(String trip_json) {
        this.trip_json = trip_json;
    }

    public String getFav_time() {
        return fav_time;
    }

    public void setFav_time(String fav_time) {
        this.fav_time = fav_time;
    }

    /**
     * This returns a Boolean, so null means unset and unboxing it throws.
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
