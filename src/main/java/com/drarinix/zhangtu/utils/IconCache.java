package com.drarinix.zhangtu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.drarinix.core.util.FileUtils;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.MapTag;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.bean.TagInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Icons of point tags ("tag/tag" + id) and scenic types ("scenic/" + type) from the assets, as
 * Uris for drawee views and as decoded bitmaps, kept once decoded. poiEntityMap holds the point
 * kinds of tag/json.txt by tag id.
 */
public class IconCache {

    public static final Map<String, MapTag.PoiEntity> poiEntityMap = new LinkedHashMap<>();

    private static IconCache instance;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    private IconCache() {
    }

    public static synchronized IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }
        return instance;
    }

    /** Reads the point kinds from tag/json.txt into poiEntityMap. */
    public void loadPoiIcons() {
        String json = FileUtils.readAsset(AppContext.getIns(), "tag/json.txt");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        TagInfo info = new Gson().fromJson(json, TagInfo.class);
        if (info != null && info.data != null) {
            for (Tag tag : info.data) {
                poiEntityMap.put(tag.tag_id, new MapTag.PoiEntity(tag.tag_id, tag.tag_name));
            }
        }
    }

    private static String tagPath(String tagId) {
        return "tag/tag" + tagId + AppContext.marker_normal_icon_str;
    }

    private static String scenicPath(String type) {
        return "scenic/" + type + AppContext.marker_normal_icon_str;
    }

    private static Uri assetUri(String path) {
        return Uri.parse("asset:///" + path);
    }

    public Uri getTagIconUri(String tagId) {
        return assetUri(tagPath(tagId));
    }

    /** The larger picture of a tag, "tag/image" + id + ".png". */
    public Uri getTagImageUri(String tagId) {
        return assetUri("tag/image" + tagId + ".png");
    }

    public Uri getPoiIconUri(String tagId) {
        return getTagIconUri(tagId);
    }

    public Uri getScenicIconUri(String scenicType) {
        return assetUri(scenicPath(scenicType));
    }

    public Bitmap getPoiTagIcon(String tagId) {
        return getBitmap(tagPath(tagId));
    }

    public Bitmap getPoiTagIcon(int tagId) {
        return getPoiTagIcon(String.valueOf(tagId));
    }

    public Bitmap getPoiTypeIcon(int scenicType) {
        return getScenicTypeIcon(String.valueOf(scenicType));
    }

    public Bitmap getScenicTypeIcon(String scenicType) {
        return getBitmap(scenicPath(scenicType));
    }

    public Bitmap getIcon(String scenicType) {
        return getScenicTypeIcon(scenicType);
    }

    /** The decoded asset, or null when there is no such asset. */
    private synchronized Bitmap getBitmap(String path) {
        if (bitmaps.containsKey(path)) {
            return bitmaps.get(path);
        }
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = AppContext.getIns().getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.log("IconCache", "no icon " + path);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        bitmaps.put(path, bitmap);
        return bitmap;
    }
}
