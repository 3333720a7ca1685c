package com.drarinix.zhangtu.bean;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScenicCommentRequestData {
    public String cid;
    public String poi_id;
    /**
     * 显示的用户名
     */
    public String username;
    public String scenic_id;
    /**
     * Both ratings start at 10 and reputation at 1 unless the caller overrides them.
     */
    public float option1 = 10;
    public float option2 = 10;
    public float option3 = 10;
    public float option4 = 10;
    public float option5 = 10;
    /** Overall score, twice the number of stars (0 to 10). */
    public float total_score;
    /** Id of the comment being edited; null for a new one. */
    public String dpid;
    public int best_timespan;
    /** Day of the visit, in seconds. */
    public long which_day;
    public List<Tag> tags;
    public String content;
    /**
     * 消费水平
     */
    public int cost;
    /**
     * 候听时间
     */
    public int best_time;
    /**
     * 游客性别
     */
    public String gender;
    /**
     * 接待程度
     */
    public int reputation = 1;

    /**
     * The lists start empty, never null, so callers can add to them directly.
     */
    public ArrayList<String> tags_id = new ArrayList<>();
    public ArrayList<String> tags_name = new ArrayList<>();
    public ArrayList<String> del_pic = new ArrayList<>();

    /** Every scenic option must be rated; a toast asks for the missing rating. */
    public boolean checkScenicOption() {
        if (option1 <= 0 || option2 <= 0 || option3 <= 0 || option4 <= 0 || option5 <= 0) {
            ToastUtils.showToast("请为每一项打分...", 3);
            return false;
        }
        return true;
    }

    /** A point must have an overall score; a toast asks for it. */
    public boolean checkPoiScore() {
        if (total_score <= 0) {
            ToastUtils.showToast("请打分...", 3);
            return false;
        }
        return true;
    }
}
