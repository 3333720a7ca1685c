/*
 * Header of a record showing the author name, the avatar and a relative publish time. setData
 * takes the record together with a RecordActionView that handles the more button. Tapping more
 * sends a logged-out user to login and otherwise asks the listener to show the record's action
 * dialog. Tapping the avatar opens the author's personal page when the record has a uid. Until
 * setData has run, neither tap does anything.
 */
package com.drarinix.zhangtu.view.record;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.contract.RecordActionView;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.utils.TimeUtil;

/**
 * Record信息部分
 */
public class RecordTopInfoView extends RelativeLayout implements View.OnClickListener {

    private TextView nameView;
    private TextView timeView;
    private AvatarView avatarView;

    private Record record;
    /**
     * When this is null, the more button does nothing at all, not even the login redirect.
     */
    private RecordActionView actionListener;

    public RecordTopInfoView(Context context) {
        super(context);
        initView(context);
        setListeners();
    }

    public RecordTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListeners();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_record_top_info, this);
        nameView = (TextView) findViewById(R.id.textView_name);
        timeView = (TextView) findViewById(R.id.textView_time);
        avatarView = (AvatarView) findViewById(R.id.avatarView);
    }

    private void setListeners() {
        findViewById(R.id.imageView_more).setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    public void setData(Record record, RecordActionView listener) {
        this.record = record;
        this.actionListener = listener;
        nameView.setText(StringUtils.truncate(record.username, 24));
        avatarView.setAvatar(record.avatar, record.gender);
        try {
            // record.time must parse as a long. Any parse failure hides the time with INVISIBLE,
            // which keeps its space, instead of showing a wrong value.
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
                if (actionListener != null) {
                    // The stored user is read again on every tap, so a user who logs in afterwards
                    // gets the action dialog on the next tap.
                    if (SharedPreferencesUtil.getInstance().getUser() == null) {
                        LoginActivity.luanch(getContext());
                    } else {
                        if (record != null) {
                            actionListener.showRecordActionDialog(record);
                        }
                    }
                }
                break;
            case R.id.avatarView:
                if (record != null && !TextUtils.isEmpty(record.uid)) {
                    // The cast requires the view to have been inflated with an Activity context.
                    // The name passed on is cut with the same limit of 24 as in the header.
                    PersonalOtherActivity.luanch((Activity) getContext(), record.uid, StringUtils.truncate(record.username, 24));
                }
                break;
        }

    }
}
