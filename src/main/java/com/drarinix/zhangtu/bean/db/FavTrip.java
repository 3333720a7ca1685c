/*
 * Holds one favourited trip: its id, the trip as JSON text, a favourite-time string and two
 * nullable flags. FavTripDao maps each field to a FAV_TRIP column through these accessors and the
 * five-argument constructor.
 */
package com.drarinix.zhangtu.bean.db;

/**
 * entity for table "FAV_TRIP".
 */
public class FavTrip {

    /**
     * Primary key of FAV_TRIP. It must be non-null before insert because the column is NOT NULL.
     */
    private String trip_id;
    private String trip_json;
    private String fav_time;
    /**
     * A Boolean wrapper so that a NULL column can come back as null. Unboxing a null value into a
     * boolean throws NullPointerException.
     */
    private Boolean isFav;

    private Boolean isUpServer;

    public FavTrip() {
    }

    /**
     * Only the key is set; all other fields stay null.
     */
    public FavTrip(String trip_id) {
        this.trip_id = trip_id;
    }

    /**
     * The argument order is the column order 0 to 4 that FavTripDao.readEntity passes in.
     */
    public FavTrip(String trip_id,String trip_json, String fav_time, Boolean isFav, Boolean isUpServer) {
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
