package com.drarinix.zhangtu.bean.db;

/**
 * entity for table "LIKE_INFO".
 */
public class LikeInfo {

    private String likeId;
    private String likeType;

    public LikeInfo() {
    }

    public LikeInfo(String likeId, String likeType) {
        this.likeId = likeId;
        this.likeType = likeType;
    }

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
}
