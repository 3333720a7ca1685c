package com.drarinix.zhangtu.bean.db;

/**
 * entity for table "FAV_POI".
 */
public class FavPoi {

    private String id;
    private String name;
    private String fav_time;
    private String scenic_or_poi;
    private String type;
    private String address;
    private String star;
    private String img;
    private Boolean isFav;
    private Boolean isUpServer;

    public FavPoi() {
    }

    public FavPoi(String id, String name, String fav_time, String scenic_or_poi, String type, String address, String star, String img, Boolean isFav, Boolean isUpServer) {
        this.id = id;
        this.name = name;
        this.fav_time = fav_time;
        this.scenic_or_poi = scenic_or_poi;
        this.type = type;
        this.address = address;
        this.star = star;
        this.img = img;
        this.isFav = isFav;
        this.isUpServer = isUpServer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFav_time() {
        return fav_time;
    }

    public void setFav_time(String fav_time) {
        this.fav_time = fav_time;
    }

    public String getScenic_or_poi() {
        return scenic_or_poi;
    }

    public void setScenic_or_poi(String scenic_or_poi) {
        this.scenic_or_poi = scenic_or_poi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
