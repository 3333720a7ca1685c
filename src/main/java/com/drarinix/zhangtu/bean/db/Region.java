package com.drarinix.zhangtu.bean.db;

/**
 * entity for table "REGION".
 */
public class Region {

    private String region_id;
    private String region_name;
    private String upid;
    private String level;

    /** Id of the pseudo-region "around me": the places near the user's position. */
    public static final String AROUND_ID = "0";

    public Region() {
    }

    /** The pseudo-region "around me", listed before the real regions. */
    public static Region getAroundRegion() {
        return new Region(AROUND_ID, "周边", AROUND_ID, AROUND_ID);
    }

    public Region(String region_id) {
        this.region_id = region_id;
    }

    public Region(String region_id, String region_name, String upid, String level) {
        this.region_id = region_id;
        this.region_name = region_name;
        this.upid = upid;
        this.level = level;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
