/*
 * Holds one favourited topic: its id, the topic as JSON text, a favourite-time string and two
 * nullable flags. FavTopicDao copies each field to and from FAV_TOPIC through these getters,
 * setters and the five-argument constructor.
 */
package com.drarinix.zhangtu.bean.db;

/**
 * entity for table "FAV_TOPIC".
 */
public class FavTopic {

    /**
     * Primary key of FAV_TOPIC. It must be non-null before insert because the column is NOT NULL.
     */
    private String topic_id;
    private String topic_json;
	private String fav_time;
    /**
     * The wrapper type lets null stand for a NULL column. Unboxing a null value into a boolean
     * throws NullPointerException.
     */
    private Boolean isFav;

    private Boolean isUpServer;

    public FavTopic() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public FavTopic(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * The parameter order matches the column order 0 to 4 that FavTopicDao.readEntity reads.
     */
    public FavTopic(String topic_id,String topic_json, String fav_time, Boolean isFav, Boolean isUpServer) {
        this.topic_id = topic_id;
        this.topic_json = topic_json;
        this.fav_time = fav_time;
        this.isFav = isFav;
        this.isUpServer = isUpServer;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_json() {
        return topic_json;
    }

    public void setTopic_json(String topic_json) {
        this.topic_json = topic_json;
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
