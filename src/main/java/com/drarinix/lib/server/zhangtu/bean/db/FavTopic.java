/*
 * Holds a favorited topic as stored in FAV_TOPIC: its id, the topic as a JSON string, the favorite
 * time as a string, and two Boolean flags where null means the column is unset.
 */
package com.drarinix.lib.server.zhangtu.bean.db;

//收藏的topic
public class FavTopic {
    //topic id
    private String topic_id;
    //记录json格式
    private String topic_json;
    //收藏时间
    private String fav_time;
    //是否收藏
    private Boolean isFav;
    //是否上传过服务器
    private Boolean isUpServer;
    /**
     * The no-arg form leaves every field null.
     */
    public FavTopic() {
    }

    public FavTopic(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * The parameter order matches the column order 0 to 4 used by FavTopicDao.readEntity, so
     * reordering one side breaks the other.
     */
    public FavTopic(String topic_id, String topic_json, String fav_time, Boolean isFav, Boolean isUpServer) {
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

    /**
     * This may return null when the stored IS_FAV column is NULL, so unboxing it directly can
     * throw.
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
