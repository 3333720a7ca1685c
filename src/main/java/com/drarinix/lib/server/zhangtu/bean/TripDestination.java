/*
 * Trip destination that stands for either a scenic spot (itemType 1) or a POI (itemType 2).
 * fromScenic and fromPoi fill it from the full models, toBasePoi rebuilds a Scenic or Poi from it,
 * and equals and hashCode identify an item by id and type alone, so collections treat the same
 * place as one entry.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDestination {

    @SerializedName("item_id") public int itemId;
    @SerializedName("item_type") public int itemType;
    @SerializedName("description") public String description;
    @SerializedName("item_name") public String itemName;
    @SerializedName("address") public String address;
    @SerializedName("comment_num") public int commentNum;
    @SerializedName("tag") public String tag;
    /**
     * Private, so it is reached only through toBasePoi, fromScenic and fromPoi.
     */
    @SerializedName("star") private String star;
    @SerializedName("good_rate") public String goodRate;
    @SerializedName("img") public String img;
    @SerializedName("item_lat") public double itemLat;
    @SerializedName("item_lng") public double itemLng;
    @SerializedName("r_poi") public List<Poi> rPoi;

    /**
     * Starts true; nothing in this class changes it.
     */
    public boolean canAdd = true;

    public TripDestination() {
    }

    /**
     * Builds a new Scenic when itemType is 1 and a Poi for any other value; itemId becomes a
     * string id, tag goes to scenicType or poiTagId, and only the Scenic branch copies rPoi.
     */
    public BasePoi toBasePoi() {
        BasePoi basePoi;
        if (itemType == 1) {
            Scenic scenic = new Scenic();
            basePoi = scenic;
            scenic.scenicId = String.valueOf(itemId);
            scenic.goodRate = goodRate;
            scenic.commentNum = commentNum;
            scenic.scenicStar = star;
            scenic.scenicLat = itemLat;
            scenic.scenicLng = itemLng;
            scenic.scenicType = tag;
            scenic.scenicName = itemName;
            scenic.scenicImg = img;
            scenic.scenicAddr = address;
            scenic.scenicDesc = description;
            scenic.rPoi = rPoi;
        } else {
            Poi poi = new Poi();
            basePoi = poi;
            poi.poiId = String.valueOf(itemId);
            poi.poiName = itemName;
            poi.commentNum = commentNum;
            poi.goodRate = goodRate;
            poi.poiAddr = address;
            poi.poiDescription = description;
            poi.poiLat = itemLat;
            poi.poiLng = itemLng;
            poi.poiTagId = tag;
            poi.poiImg = img;
            poi.poiStar = star;
        }
        return basePoi;
    }
    /**
     * The getClass comparison means a subclass instance never equals a TripDestination; name,
     * coordinates and all other fields are ignored.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TripDestination that = (TripDestination) o;

        return itemId == that.itemId && itemType == that.itemType;

    }

    /**
     * Consistent with equals: itemId 5 with type 1 gives 156, with type 2 gives 157.
     */
    @Override public int hashCode() {
        return itemId * 31 + itemType;
    }

    /**
     * Sets itemType to 1 and copies the fields toBasePoi reads back, so a Scenic with id "42"
     * round-trips to "42" while "042" comes back as "42"; Integer.valueOf throws
     * NumberFormatException for a null or non-numeric scenicId.
     */
    public void fromScenic(Scenic scenicInfo) {
        this.itemLat = scenicInfo.scenicLat;
        this.itemLng = scenicInfo.scenicLng;
        this.itemType = 1;
        this.itemId = Integer.valueOf(scenicInfo.scenicId);
        this.description = scenicInfo.scenicDesc;
        this.itemName = scenicInfo.scenicName;
        this.address = scenicInfo.scenicAddr;
        this.commentNum = scenicInfo.commentNum;
        this.tag = scenicInfo.scenicType;
        this.img = scenicInfo.scenicImg;
        this.star = scenicInfo.scenicStar;
        this.goodRate = scenicInfo.goodRate;
        this.rPoi = scenicInfo.rPoi;
    }

    /**
     * Sets itemType to 2 and copies the same fields except rPoi, which keeps its previous value; a
     * null or non-numeric poiId throws NumberFormatException.
     */
    public void fromPoi(Poi poiInfo) {
        this.itemLat = poiInfo.poiLat;
        this.itemLng = poiInfo.poiLng;
        this.itemType = 2;
        this.itemId = Integer.valueOf(poiInfo.poiId);
        this.description = poiInfo.poiDescription;
        this.itemName = poiInfo.poiName;
        this.address = poiInfo.poiAddr;
        this.commentNum = poiInfo.commentNum;
        this.star = poiInfo.poiStar;
        this.goodRate = poiInfo.goodRate;
        this.img = poiInfo.poiImg;
        this.tag = poiInfo.poiTagId;
    }
}
