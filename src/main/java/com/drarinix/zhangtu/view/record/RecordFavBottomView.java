/*
 * Bottom bar of a favourited record. setData fills in the author name (cut by StringUtils.truncate
 * with a limit of 24), the avatar and a relative publish time. The more button opens a
 * FavMoreActionDialog for the record that setData last stored. Both constructors inflate the
 * layout and attach the click listener before any data arrives, so a tap before setData hands the
 * dialog a null record.
 */
package com.drarinix.zhangtu.view.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.FavMoreActionDialog;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;

/**
 * 收藏游记底部的信息栏
 */
public class RecordFavBottomView extends RelativeLayout implements View.OnClickListener {

    private TextView nameView;
    private TextView timeView;
    private AvatarView avatarView;
    /**
     * Kept only so onClick can pass it to the dialog; it is null until setData runs.
     */
    private Record record;

    public RecordFavBottomView(Context context) {
        super(context);
        initView(context);
        setListeners();
    }

    public RecordFavBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListeners();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_record_fav_bottom, this);
        nameView = (TextView) findViewById(R.id.textView_name);
        timeView = (TextView) findViewById(R.id.textView_time);
        avatarView = (AvatarView) findViewById(R.id.avatarView);
    }

    private void setListeners() {
        findViewById(R.id.imageView_more).setOnClickListener(this);
    }


    public void setData(Record record) {
        this.record = record;

        nameView.setText(StringUtils.truncate(record.username, 24));
        avatarView.setAvatar(record.avatar, record.gender);
        // record.time must parse as a long. Any failure, whether the value is missing or
        // non-numeric, hides the time with INVISIBLE, which keeps its space in the layout, instead
        // of showing a wrong value.
        try {
            long time = Long.valueOf(record.time);
            timeView.setText(TimeUtil.formatTimeAgo(time) + " 发布");
            timeView.setVisibility(VISIBLE);
        } catch (Exception e) {
            timeView.setVisibility(INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_more:
                new FavMoreActionDialog(getContext()).showRecord(record);
                break;
            default:
                break;
        }
    }
}
