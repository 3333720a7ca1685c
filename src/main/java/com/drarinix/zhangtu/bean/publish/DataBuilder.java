/*
 * Collects the parts of a record post and turns them into request payloads. Callers fill the
 * fields through the build* setters or the public fields, then call toJson for a new record,
 * toEditJson for changes to an existing one, or toUploadRequest, which wraps toJson together with
 * the image files. Editing needs buildOriginData first, because buildDelImgIds and toEditJson both
 * read mOriginData.record. Only buildImages and getImages synchronize on the builder; the other
 * fields are read and written without locking.
 */
package com.drarinix.zhangtu.bean.publish;

import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.Pic;
import com.drarinix.lib.server.zhangtu.bean.Record;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.UploadManagerActivity;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.PublishRecord;
import com.drarinix.zhangtu.upload.UploadManager;
import com.drarinix.zhangtu.upload.UploadNotificationConfig;
import com.drarinix.zhangtu.upload.UploadRequest;
import com.drarinix.zhangtu.utils.MatchDegreeUtils;
import com.drarinix.zhangtu.utils.UserManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataBuilder {

    /**
     * The record being edited. toEditJson compares its content, trip and activity against the new
     * values so it sends only the ones that changed.
     */
    private PublishRecord mOriginData;

    public CngLocation mLocation;
    private List<PicUri> mImages;
    /**
     * Comma-separated picIds to remove, or null when there are none. Only buildDelImgIds sets it.
     */
    public String mDelImgIds;
    public List<Tag> mTags;
    /**
     * These start as "" rather than null. toJson sends a gduid only while both ids are empty.
     */
    public String mScenicId = "";
    public String mPoiId = "";
    public String mTripId;
    public String mActivitySn;
    public String mContents;
    /**
     * Public, and no build method sets it. toJson puts it with no "" fallback.
     */
    public String mScore;

    public DataBuilder() {
    }

    /**
     * When a different list arrives, the old one is released. clear() empties that old list object
     * itself, so any other holder of it sees it empty. Passing the same list again leaves it
     * intact.
     */
    public synchronized void buildImages(List<PicUri> images) {
        if (mImages != null && mImages != images) {
            mImages.clear();
            mImages = null;
        }
        mImages = images;
    }

    /**
     * Either way mLocation ends up as loc; the old location object is only dropped, never changed.
     */
    public void buildLocation(CngLocation loc) {
        if (mLocation != null && mLocation != loc) {
            mLocation = null;
        }
        mLocation = loc;
    }

    public void buildOriginData(PublishRecord data) {
        mOriginData = data;
    }

    /**
     * Works out which pictures of the original record to delete. A picture is listed when no entry
     * in images has its picId, or when the matching entry's isFileUri() is true. Example: original
     * pics A, B, C with images [A not a file Uri, B a file Uri] gives "B,C". mOriginData and its
     * record's pics list must already be set.
     */
    public void buildDelImgIds(List<PicUri> images) {
        List<Pic> allPics = mOriginData.record.pics;
        StringBuilder sb = new StringBuilder();
        for (Pic pic : allPics) {
            boolean find = false;
            for (PicUri picUri : images) {
                if (TextUtils.equals(pic.picId, picUri.picId)) {
                    if (picUri.isFileUri()) {
                        sb.append(pic.picId).append(",");
                    }
                    find = true;
                    break;
                }
            }
            if (!find) {
                sb.append(pic.picId).append(",");
            }
        }

        // Drops the trailing comma, so "B,C," becomes "B,C".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        this.mDelImgIds = sb.length() > 0 ? sb.toString() : null;
    }

    public void buildTags(List<Tag> tags) {
        mTags = tags;
    }

    public void buildScenicId(String id) {
        mScenicId = id;
    }

    public void buildPoiId(String id) {
        mPoiId = id;
    }

    public void buildTripId(String id) {
        mTripId = id;
    }

    public void buildActivitySn(String sn) {
        mActivitySn = sn;
    }

    public void buildContents(String contents) {
        mContents = contents;
    }

    public CngLocation getLocation() {
        return mLocation;
    }

    public synchronized List<PicUri> getImages() {
        return mImages;
    }

    //此处是发布新记录
    public String toJson() {
        // Content, coordinates, ids and region fall back to "" when their source is null, so those
        // keys are always present. Score is put as is, and Android's JSONObject.put removes a key
        // whose value is null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("score", mScore);//记录分数

            jsonObject.put("tagname", "");

            jsonObject.put("content", mContents == null ? "" : mContents);
            jsonObject.put("latitude", mLocation == null ? "" : mLocation.latitude);
            jsonObject.put("longitude", mLocation == null ? "" : mLocation.longitude);
            jsonObject.put("scenic_id", mScenicId == null ? "" : mScenicId);
            jsonObject.put("poi_id", mPoiId == null ? "" : mPoiId);
            jsonObject.put("trip_id", mTripId == null ? "" : mTripId);
            jsonObject.put("activity_sn", mActivitySn == null ? "" : mActivitySn);
            jsonObject.put("province", mLocation == null ? "" : mLocation.province);
            jsonObject.put("city", mLocation == null ? "" : mLocation.city);
            jsonObject.put("district", mLocation == null ? "" : mLocation.district);

            //标签部分
            putTags(jsonObject);

            //位置
            String address = "";
            // The address prefers the POI name, then addr, and otherwise stays "".
            if (mLocation != null) {
                if (!TextUtils.isEmpty(mLocation.poiName)) {
                    address = mLocation.poiName;
                } else if (!TextUtils.isEmpty(mLocation.addr)) {
                    address = mLocation.addr;
                }
            }
            jsonObject.put("address", address);

            // A gduid is sent only when neither a scenic id nor a POI id is set; otherwise gduid
            // is blank.
            if (TextUtils.isEmpty(mScenicId) && TextUtils.isEmpty(mPoiId)) {
                jsonObject.put("gduid", mLocation == null ? "" : (mLocation.gduid == null ? "" : mLocation.gduid));
            } else {
                jsonObject.put("gduid", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("publish", "toJson:" + jsonObject.toString());

        return jsonObject.toString();
    }

    /**
     * Builds a change set against mOriginData rather than a full record. Location keys are sent
     * only when a location is set, and then scenic_id and poi_id are cleared. Content is sent only
     * when it differs from the original. trip_id is sent as "" when mTripId is null, and otherwise
     * only when it differs. activity_sn is sent only when it is set and differs. mOriginData goes
     * through checkNotNull first, so buildOriginData must run before this. Example: original trip
     * "t1" with mTripId "t1" adds no trip_id key.
     */
    public JSONObject toEditJson() {
        PresenterFactory.checkNotNull(mOriginData, "mOriginData cannot null~");
        Record originRecord = mOriginData.record;

        JSONObject jsonObject = new JSONObject();
        try {
            //图片
            if (mDelImgIds != null) {
                jsonObject.put("del_pic", mDelImgIds);
            }

            //位置
            if (mLocation != null) {
                jsonObject.put("latitude", mLocation.latitude);
                jsonObject.put("longitude", mLocation.longitude);
                jsonObject.put("province", mLocation.province);
                jsonObject.put("city", mLocation.city);
                jsonObject.put("district", mLocation.district);

                jsonObject.put("scenic_id", "");
                jsonObject.put("poi_id", "");

                String address = mLocation.poiName;
                // Falls back to addr when poiName is empty. If addr is also null, put leaves the
                // key out instead of writing "".
                jsonObject.put("address", TextUtils.isEmpty(address) ? mLocation.addr : address);

                jsonObject.put("gduid", mLocation.gduid == null ? "" : mLocation.gduid);
            }

            //内容
            if (mContents != null) {
                if (!mContents.equals(originRecord.content)) {
                    jsonObject.put("content", mContents);
                }
            }

            //行程
            if (mTripId == null) {
                // A null mTripId is always sent as an empty trip_id, not left out.
                jsonObject.put("trip_id", "");
            } else {
                // A record with no trip counts as different, so any non-null mTripId is sent.
                if (originRecord.trip == null || !mTripId.equals(originRecord.trip.tripId)) {
                    jsonObject.put("trip_id", mTripId);
                }
            }

            //手迹
            if (mActivitySn != null) {
                // Same rule as the trip: a missing original activity, or a different sn, sends the
                // new one.
                if (originRecord.activity == null || !mActivitySn.equals(originRecord.activity.activity_sn)) {
                    jsonObject.put("activity_sn", mActivitySn);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("publish", "toEditJson:" + jsonObject.toString());
        return jsonObject;
    }

    /**
     * Splits tags by id. A tagId of "-1" marks a tag with no server id, which is sent by name in
     * tags_name; all others go to tags_id as MatchDegreeUtils.parseNumber(tagId). Example: tags
     * (-1, "sea") and ("12", "x") give tags_name ["sea"] and tags_id [parseNumber("12")]. A null
     * or empty list, or an empty group, adds no key.
     */
    private void putTags(JSONObject jsonObject) throws JSONException {
        if (mTags == null || mTags.isEmpty()) {
            return;
        }

        JSONArray customJson = new JSONArray();
        JSONArray remoteIdJson = new JSONArray();

        for (Tag tag : mTags) {
            if ("-1".equals(tag.tagId)) {
                customJson.put(tag.tagName);
            } else {
                remoteIdJson.put(MatchDegreeUtils.parseNumber(tag.tagId));
            }
        }

        if (customJson.length() > 0) {
            jsonObject.put("tags_name", customJson);
        }

        if (remoteIdJson.length() > 0) {
            jsonObject.put("tags_id", remoteIdJson);
        }
    }


    /**
     * Files are keyed image1 to imageN in list order, each from its picPath; an unset or empty
     * list sends no files. The toJson output is URL-encoded into post_data, and the LinkedHashMap
     * keeps uid ahead of it. The request id is the current time in milliseconds. Tapping the
     * upload notification opens UploadManagerActivity.
     */
    public UploadRequest toUploadRequest() {
        HashMap<String, File> mapFiles = new HashMap<>();
        if (mImages != null && !mImages.isEmpty()) {
            int size = mImages.size();
            for (int i = 0; i < size; i++) {
                mapFiles.put("image" + (i + 1), new File(mImages.get(i).picPath));
            }
        }

        String uid = UserManager.getInstance().getUid();
        int uploadType = UploadManager.getInstance().getUploadType();
        long id = System.currentTimeMillis();

        UploadNotificationConfig config = new UploadNotificationConfig();
        config.setClickIntent(new Intent(AppContext.getIns(), UploadManagerActivity.class));

        String postData = null;
        try {
            postData = URLEncoder.encode(toJson(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LinkedHashMap<String, String> mapStringParams = new LinkedHashMap<>();
        mapStringParams.put("uid", uid);
        mapStringParams.put("post_data", postData);

        return new UploadRequest.UploadRequestBuilder()
                .setParams(mapStringParams)
                .setFiles(mapFiles)
                .setNotificationConfig(config)
                .setUploadType(uploadType).setId(id)
                .build();
    }

}
