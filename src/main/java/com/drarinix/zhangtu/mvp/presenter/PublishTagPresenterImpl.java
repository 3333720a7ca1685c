package com.drarinix.zhangtu.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.RecommendTags;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.lib.server.zhangtu.bean.TagListData;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.RecommendDataManager;
import com.drarinix.zhangtu.mvp.contract.publishtag.PublishTagPresenter;
import com.drarinix.zhangtu.mvp.contract.publishtag.PublishTagView;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tags chosen for a publish. Offered are the tags used recently (stored on the device)
 * and the interest tags as hot tags.
 */
public class PublishTagPresenterImpl implements PublishTagPresenter {

    private static final String PREFS = "publish_tags";
    private static final String KEY_HISTORY = "history";
    /** at most this many recent tags are kept */
    private static final int HISTORY_SIZE = 10;

    PublishTagView view;
    final List<Tag> chosen = new ArrayList<>();
    final List<Tag> history = new ArrayList<>();
    final List<Tag> hot = new ArrayList<>();

    /** @param tags the tags chosen so far, may be null */
    public PublishTagPresenterImpl(PublishTagView view, List<Tag> tags) {
        this.view = view;
        if (tags != null) {
            chosen.addAll(tags);
        }
    }

    @Override
    public void start() {
        view.showLoading(true);
        history.clear();
        history.addAll(readHistory());
        view.showHistoryTags(history);
        hot.clear();
        // The catalog arrives with the start's sync (SyncDataService), which also stores it; until then there are no hot tags.
        RecommendTags tags = RecommendDataManager.getIns().isInited() ? RecommendDataManager.getIns().getTags() : null;
        if (tags != null && tags.interestTagList != null) {
            hot.addAll(tags.interestTagList);
        } else if (tags == null) { // made again in a new process, where no start has synced: the stored catalog
            CommonResult<TagListData> stored = JsonUtil.fromJson(SharedPreferencesUtil.getInstance().getSceniccommentTag(), new TypeToken<CommonResult<TagListData>>() {}.getType());
            if (stored != null && stored.isSuccess() && stored.data != null && stored.data.list != null) {
                hot.addAll(stored.data.list);
            }
        }
        view.showHotTags(hot);
        view.showLoading(false);
    }

    @Override
    public void delete(int pos) {
        if (pos < 0 || pos >= chosen.size()) return;
        chosen.remove(pos);
        view.finishWithTags(chosen);
    }

    /** position counts the history tags first, then the hot tags */
    @Override
    public void insert(int index, int position) {
        Tag tag;
        if (position < history.size()) {
            tag = history.get(position);
        } else if (position - history.size() < hot.size()) {
            tag = hot.get(position - history.size());
        } else {
            return;
        }
        add(Math.min(index, chosen.size()), tag);
    }

    /** An empty input is ignored. */
    @Override
    public void addInput(String input) {
        if (input == null || TextUtils.isEmpty(input.trim())) return;
        Tag tag = new Tag();
        tag.tagName = input.trim();
        tag.tagId = "-1"; // a typed tag, sent by name
        add(chosen.size(), tag);
    }

    /** A tag already chosen, by name, is not added again. */
    private void add(int index, Tag tag) {
        for (Tag t : chosen) {
            if (TextUtils.equals(t.tagName, tag.tagName)) return;
        }
        chosen.add(index, tag);
        view.finishWithTags(chosen);
    }

    /** The chosen tags become the most recent history. */
    @Override
    public void pause() {
        List<Tag> merged = new ArrayList<>(chosen);
        for (Tag old : history) {
            boolean dup = false;
            for (Tag t : merged) {
                if (TextUtils.equals(t.tagName, old.tagName)) dup = true;
            }
            if (!dup) merged.add(old);
        }
        while (merged.size() > HISTORY_SIZE) {
            merged.remove(merged.size() - 1);
        }
        prefs().edit().putString(KEY_HISTORY, new Gson().toJson(merged)).apply();
    }

    @Override
    public void destroy() {
        view = null;
    }

    private List<Tag> readHistory() {
        String json = prefs().getString(KEY_HISTORY, null);
        List<Tag> tags = null;
        if (!TextUtils.isEmpty(json)) {
            tags = new Gson().fromJson(json, new TypeToken<List<Tag>>() {}.getType());
        }
        return tags != null ? tags : new ArrayList<Tag>();
    }

    private static SharedPreferences prefs() {
        return AppContext.getIns().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
