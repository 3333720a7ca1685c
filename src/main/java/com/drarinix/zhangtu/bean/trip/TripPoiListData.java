/*
 * Holds a trip's places as a Gson-mapped list, where each TripPoi flattens either a Scenic or a
 * Poi into one shape identified by itemId and itemType. A TripPoi can be filled from a BasePoi
 * (through the constructor or fromBasePoi) or from search rows (fromSearchScenic, fromSearchPoi),
 * and toBasePoi turns it back into a Scenic or a Poi. Each fill path copies a different set of
 * fields and handles bad numbers differently: only the constructor tolerates an unparsable star,
 * and only it falls back to an image list. Because equality uses only id and type, list lookups
 * match a place no matter which path built it.
 */
package com.drarinix.zhangtu.bean.trip;

import android.text.TextUtils;

import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.ImageInfo;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.search.SearchPoiList;
import com.drarinix.zhangtu.bean.search.SearchScenicList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripPoiListData {


    /**
     * The JSON key is_members is read into this field, named token.
     */
    @SerializedName("is_members")
    public int token;

    /**
     * Private, so it is reached through setList and getList; it stays null when the key is absent.
     */
    @SerializedName("list")
    private List<TripPoi> list;



    public void setList(List<TripPoi> list) {
        this.list = list;
    }

    public List<TripPoi> getList() {
        return list;
    }


    /**
     * Either a scenic (itemType 1) or a poi (itemType 2). Equality uses itemId and itemType; hashing
     * uses itemId alone.
     */
    public static class TripPoi implements Serializable {

        /**
         * 地址
         */
        @SerializedName("address")
        private String address;

        /**
         * 图片
         */
        @SerializedName("img")
        private String img;

        /**
         * Defaults to 0, which is also what the constructor stores when the source star is not a
         * number.
         */
        @SerializedName("star")
        private int star;

        /**
         * 景点id
         */
        @SerializedName("item_id")
        private int itemId;

        /**
         * 1: 景点 2：poi
         */
        @SerializedName("item_type")
        private int itemType;

        /**
         * item_id 纬度
         */
        @SerializedName("item_lat")
        private double itemLat;

        /**
         * item_id 经度
         */
        @SerializedName("item_lng")
        private double itemLng;

        /**
         * 景点描述
         */
        @SerializedName("description")
        private String description;

        @SerializedName("item_name")
        private String itemName;

        /**
         * 关联的地址列表
         */
        @SerializedName("r_poi")
        public List<Poi> rPoi;

        /**
         * Holds poi_tag_id for a poi and scenic_type for a scenic, depending on which source
         * filled it.
         */
        @SerializedName("tag")
        public String tag;

        @SerializedName("good_rate")
        public String goodRate;

        /**
         * Only fromBasePoi fills commentNum and goodRate; the constructor and the search fills
         * leave them as they were.
         */
        @SerializedName("comment_num")
        public int commentNum;

        /**
         * Starts true for every entry; the search clears it for a place already in the trip.
         */
        public boolean canAdd = true;


        /**
         * All numbers start at 0, so itemType 0 is neither scenic nor poi until a fill method or
         * setter changes it.
         */
        public TripPoi() {

        }

        /**
         * A BasePoi that is neither Poi nor Scenic leaves every field at its default. In both
         * branches a non-numeric or null id throws NumberFormatException out of the constructor,
         * while a bad star is caught and stored as 0; for example, poi_star "4" gives 4 and ""
         * gives 0. rPoi, commentNum and goodRate are not copied here.
         */
        public TripPoi(BasePoi basePoi) {
            if (basePoi instanceof Poi) {
                Poi poi = (Poi) basePoi;
                itemLat = poi.poi_lat;
                itemLng = poi.poi_lng;
                // Type 2 marks a poi; isScenic and toBasePoi both branch on 1 versus anything
                // else.
                itemType = 2;
                tag = poi.poi_tag_id;
                itemId = Integer.valueOf(poi.poi_id);
                description = poi.poi_description;
                itemName = poi.poi_name;
                try {
                    star = Integer.valueOf(poi.poi_star);
                } catch (NumberFormatException e) {
                    star = 0;
                }
                address = poi.poi_addr;
                img = poi.poi_img;
                // Falls back to the first image with a non-empty URL. A null poi_imgs leaves img
                // as it was.
                if (TextUtils.isEmpty(img) && poi.poi_imgs != null) {
                    for (ImageInfo imageInfo : poi.poi_imgs) {
                        if (imageInfo != null && !TextUtils.isEmpty(imageInfo.pic_url)) {
                            img = imageInfo.pic_url;
                            break;
                        }
                    }
                }
            } else if (basePoi instanceof Scenic) {
                Scenic poi = (Scenic) basePoi;
                itemLat = poi.scenic_lat;
                itemLng = poi.scenic_lng;
                itemType = 1;
                tag = poi.scenic_type;
                itemId = Integer.valueOf(poi.scenic_id);
                description = poi.scenic_desc;
                itemName = poi.scenic_name;
                try {
                    star = Integer.valueOf(poi.scenic_star);
                } catch (NumberFormatException e) {
                    star = 0;
                }
                address = poi.scenic_addr;
                img = poi.scenic_img;
                // Same fallback as for a Poi; a null or empty image list leaves img as it was.
                if (TextUtils.isEmpty(img)) {
                    List<ImageInfo> temp = poi.scenic_imgs;
                    if (temp != null && temp.size() > 0) {
                        for (ImageInfo imageInfo : temp) {
                            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.pic_url)) {
                                img = imageInfo.pic_url;
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * 设置图片
         *
         * @param img
         */
        public void setImg(String img) {
            this.img = img;
        }

        /**
         * 设置地址
         *
         * @param address
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * 设置星级
         *
         * @param star
         */
        public void setStar(int star) {
            this.star = star;
        }

        /**
         * 设置景点ID
         *
         * @param itemId
         */
        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        /**
         * 设置类型
         *
         * @param itemType
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * 设置纬度
         *
         * @param itemLat
         */
        public void setItemLat(double itemLat) {
            this.itemLat = itemLat;
        }

        /**
         * 设置描述
         *
         * @param description
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * 设置景点名称
         *
         * @param itemName
         */
        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * 设置经度
         *
         * @param itemLng
         */
        public void setItemLng(double itemLng) {
            this.itemLng = itemLng;
        }

        /**
         * 获取图片
         */
        public String getImg() {
            return img;
        }

        /**
         * 获取地址
         */
        public String getAddress() {
            return address;
        }

        /**
         * 获取星级
         */
        public int getStar() {
            return star;
        }

        /**
         * 获取景点ID
         */
        public int getItemId() {
            return itemId;
        }

        /**
         * 获取类型
         */
        public int getItemType() {
            return itemType;
        }

        /**
         * 获取纬度
         */
        public double getItemLat() {
            return itemLat;
        }

        /**
         * 获取描述
         */
        public String getDescription() {
            return description;
        }

        /**
         * 获取景点名称
         */
        public String getItemName() {
            return itemName;
        }

        /**
         * 获取经度
         */
        public double getItemLng() {
            return itemLng;
        }

        /**
         * 是否是景点类型
         */
        public boolean isScenic() {
            // Only 1 counts as scenic, so both the default 0 and 2 report false.
            return itemType == 1;
        }

        /**
         * itemId and itemType are compared, so a scenic and a poi sharing an id stay distinct.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TripPoi tripPoi = (TripPoi) o;
            return itemId == tripPoi.itemId && itemType == tripPoi.itemType;
        }

        @Override
        public int hashCode() {
            // Agrees with equals, since equal objects share itemId; scenic 5 and poi 5 get the
            // same hash but remain unequal.
            return itemId;
        }

        /**
         * Type 1 builds a Scenic; every other value, including the default 0, builds a Poi. Only
         * the Scenic receives star (as text, so 4 becomes "4") and rPoi; the Poi keeps its own
         * default for star.
         */
        public BasePoi toBasePoi() {
            if (itemType == 1) {
                Scenic scenic = new Scenic();
                scenic.scenic_id = String.valueOf(itemId);
                scenic.good_rate = goodRate;
                scenic.comment_num = commentNum;
                scenic.scenic_star = String.valueOf(star);
                scenic.scenic_lat = itemLat;
                scenic.scenic_lng = itemLng;
                scenic.scenic_type = tag;
                scenic.scenic_name = itemName;
                scenic.scenic_img = img;
                scenic.scenic_addr = address;
                scenic.scenic_desc = description;

                // The cast succeeds for null or an ArrayList, which is what Gson creates for a
                // List field; any other List implementation throws ClassCastException here.
                scenic.r_poi = (ArrayList<Poi>) rPoi;
                return scenic;
            } else {
                Poi poi = new Poi();
                poi.poi_id = String.valueOf(itemId);
                poi.poi_name = itemName;
                poi.comment_num = commentNum;
                poi.good_rate = goodRate;
                poi.poi_addr = address;
                poi.poi_description = description;
                poi.poi_lat = itemLat;
                poi.poi_lng = itemLng;
                poi.poi_tag_id = tag;
                poi.poi_img = img;

                return poi;
            }
        }

        /**
         * Overwrites coordinates, type, id, text fields, tag, image and rPoi from a search row,
         * while star, commentNum, goodRate and canAdd keep whatever they held. Coordinates and id
         * arrive as strings: "30.5" parses to 30.5, a non-numeric value throws
         * NumberFormatException and a null coordinate throws NullPointerException. A failure on
         * the id leaves itemLat, itemLng and itemType already changed.
         */
        public void fromSearchScenic(SearchScenicList searchScenic) {

            itemLat = Double.valueOf(searchScenic.getScenicLat());
            itemLng = Double.valueOf(searchScenic.getScenicLng());
            itemType = 1;
            itemId = Integer.valueOf(searchScenic.getScenicId());
            description = searchScenic.getScenicDesc();
            itemName = searchScenic.getScenicName();
            address = searchScenic.getScenicAddr();
            tag = searchScenic.getScenicType();
            img = searchScenic.getScenicImg();

            // Stores the search row's list reference itself rather than a copy.
            rPoi = searchScenic.rPoiList;
        }

        /**
         * Follows the same parsing and failure rules as fromSearchScenic, but leaves rPoi
         * untouched, so a value from an earlier fill stays.
         */
        public void fromSearchPoi(SearchPoiList searchPoi) {

            itemLat = Double.valueOf(searchPoi.getPoiLat());
            itemLng = Double.valueOf(searchPoi.getPoiLng());
            itemType = 2;
            itemId = Integer.valueOf(searchPoi.getPoiId());
            description = searchPoi.getPoiDesc();
            itemName = searchPoi.getPoiName();
            address = searchPoi.getPoiAddr();
            img = searchPoi.getPoiImg();

            tag = searchPoi.getPoiTagId();
        }

        /**
         * Unlike the constructor, this parses star without a guard, so an empty or non-numeric
         * star throws NumberFormatException after the coordinates, type, id and text fields have
         * already been written. No image fallback runs and tag is not set, but commentNum and
         * goodRate are copied. Input that is neither Poi nor Scenic changes nothing.
         */
        public void fromBasePoi(BasePoi basePoi) {
            if (basePoi instanceof Poi) {
                Poi searchPoi = (Poi) basePoi;
                itemLat = searchPoi.poi_lat;
                itemLng = searchPoi.poi_lng;
                itemType = 2;
                itemId = Integer.valueOf(searchPoi.poi_id);
                description = searchPoi.poi_description;
                itemName = searchPoi.poi_name;
                star = Integer.valueOf(searchPoi.poi_star);
                address = searchPoi.poi_addr;
                img = searchPoi.poi_img;
                commentNum = searchPoi.comment_num;
                goodRate = searchPoi.good_rate;
            } else if (basePoi instanceof Scenic) {
                Scenic searchScenic = (Scenic) basePoi;
                itemLat = searchScenic.scenic_lat;
                itemLng = searchScenic.scenic_lng;
                itemType = 1;
                itemId = Integer.valueOf(searchScenic.scenic_id);
                description = searchScenic.scenic_desc;
                itemName = searchScenic.scenic_name;
                star = Integer.valueOf(searchScenic.scenic_star);
                address = searchScenic.scenic_addr;
                img = searchScenic.scenic_img;
                commentNum = searchScenic.comment_num;
                goodRate = searchScenic.good_rate;

                // Stores the same list reference that the Scenic holds.
                rPoi = searchScenic.r_poi;
            }
        }


        @Override
        public String toString() {
            // Leaves out tag, rPoi, goodRate, commentNum and canAdd.
            return "TripPoi{" +
                    "img='" + img + '\'' +
                    ", address='" + address + '\'' +
                    ", star=" + star +
                    ", itemId=" + itemId +
                    ", itemType=" + itemType +
                    ", itemLat=" + itemLat +
                    ", itemLng=" + itemLng +
                    ", description='" + description + '\'' +
                    ", itemName='" + itemName + '\'' +
                    '}';
        }
    }
}
