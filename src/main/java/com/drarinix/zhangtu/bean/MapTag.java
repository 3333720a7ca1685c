package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

/**
 * The kinds of point shown on the map, each with its tag id and name.
 */
public class MapTag {
    public ArrayList<PoiEntity> poi;

    public static class PoiEntity {
        public String id;
        public String name;

        public PoiEntity() {
        }

        public PoiEntity(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
