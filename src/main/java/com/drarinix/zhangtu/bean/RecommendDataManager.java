/*
 * Keeps one process-wide set of recommendation tags, marks which of them the user has chosen, and
 * serializes that choice to JSON so edits can be detected. initTags must run before getTags,
 * selectTags or toUserTags, because each of those fails its null check otherwise. selectTags marks
 * the tags whose ids appear in a UserTags. initOrigin stores toUserTags as the baseline, and
 * isTagModified compares a fresh serialization with it. Selection state lives on the Tag objects,
 * so these methods change the RecommendTags passed to initTags.
 */
package com.drarinix.zhangtu.bean;

import android.text.TextUtils;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.RecommendTags;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.lib.server.zhangtu.bean.UserTags;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendDataManager {
    private static final String TAG = "RecommendDataManager";
    private RecommendTags tags;
    // 初始选中的标签，用于判断是否修改
    private String originUserTags;

    private RecommendDataManager() {
    }

    /**
     * Holder is loaded on the first call, so the single instance is created lazily and JVM class
     * initialization creates it once.
     */
    public static RecommendDataManager getIns() {
        return Holder.mIn;
    }

    public RecommendTags getTags() {
        PresenterFactory.checkNotNull(tags, "tags must be first inited!");
        return tags;
    }

    public boolean isInited() {
        return tags != null;
    }

    public void initTags(RecommendTags tags) {
        this.tags = PresenterFactory.checkNotNull(tags);
    }

    public void selectTags(UserTags userTags) {
        PresenterFactory.checkNotNull(tags, "tags must be first inited!");
        // A null UserTags clears every selection instead of keeping the previous one.
        if (userTags == null) {
            clearAllTags();
            return;
        }

        // Matching only sets isSelect to true, so a tag that is already selected stays selected
        // even when its id is absent.
        selectTags(tags.monthList, userTags.month);
        selectTags(tags.areaTagList, userTags.areaTags);
        selectTags(tags.interestTagList, userTags.interestTags);
    }

    private void clearAllTags() {
        clearTags(tags.monthList);
        clearTags(tags.areaTagList);
        clearTags(tags.interestTagList);
    }

    private void selectTags(List<Tag> tags, List<String> ids) {
        if (tags == null || ids == null) {
            return;
        }
        for (Tag tag : tags) {
            if (ids.contains(tag.tagId)) {
                tag.isSelect = true;
            }
        }
    }

    /**
     * Like selectTags, this skips a null list.
     */
    private void clearTags(List<Tag> tags) {
        if (tags == null) {
            return;
        }
        Iterator<Tag> iterator = tags.iterator();
        while (iterator.hasNext()) {
            Tag tag = iterator.next();
            tag.isSelect = false;
        }
    }

    /**
     * On a JSONException the previous baseline is kept and only a stack trace is printed.
     */
    public void initOrigin() {
        try {
            originUserTags = toUserTags();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result starts as true. It becomes false when both strings are empty, when they are
     * equal, or when serialization throws. For example, an empty origin with a current value of
     * {"area_tags":"3"} returns true.
     */
    public boolean isTagModified() {
        boolean modified = true;
        try {
            String currentUserTags = toUserTags();
            if (TextUtils.isEmpty(currentUserTags)) {
                if (TextUtils.isEmpty(originUserTags)) {
                    modified = false;
                }
            } else {
                if (currentUserTags.equals(originUserTags)) {
                    modified = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            modified = false;
        }
        return modified;
    }

    /**
     * Only interest and area tags are written, and month selections are left out. For example,
     * interest tags 1 and 4 with no area tag give {"interest_tags":"1,4"}, and no selection at all
     * gives the empty string.
     */
    public String toUserTags() throws JSONException {
        PresenterFactory.checkNotNull(tags, "tags must be first inited!");

        String result = "";
        JSONObject jsonObject = new JSONObject();
        String ids = getSelectedTag(tags.interestTagList);
        putTags(jsonObject, "interest_tags", ids);
        ids = getSelectedTag(tags.areaTagList);
        putTags(jsonObject, "area_tags", ids);
        if (jsonObject.length() > 0) {
            result = jsonObject.toString();
        }
        Logger.log(TAG, result);
        return result;
    }

    /**
     * Empty id strings are skipped, so a key appears only for a list that has at least one
     * selection.
     */
    private void putTags(JSONObject jsonObject, String key, String ids) throws JSONException {
        if (!TextUtils.isEmpty(ids)) {
            jsonObject.put(key, ids);
        }
    }

    private String getSelectedTag(List<Tag> tags) {
        String ids = "";
        if (tags == null || tags.isEmpty()) {
            return ids;
        }
        StringBuilder builder = new StringBuilder();
        for (Tag tag : tags) {
            if (tag.isSelect) {
                builder.append(tag.tagId).append(",");
            }
        }
        // Drops the trailing comma, so "1,4," becomes "1,4".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        ids = builder.toString();
        return ids;
    }

    private static class Holder {
        private static final RecommendDataManager mIn = new RecommendDataManager();
    }
}
