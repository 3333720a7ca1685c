/*
 * A white vertical form section for a scenic-spot review: time spent, day visited and chosen tags.
 * Each is read from and written back into one shared ScenicCommentRequestData. setData must be
 * called first, because formatDate and refreshTags write into that object. Tapping a row opens the
 * cost time picker or the date picker, or launches TagSelectedActivity with tagRequestCode. Tags
 * coming back through setTags rebuild the request's tag lists and the flow layout.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.TagSelectedActivity;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.utils.DurationFormat;
import com.drarinix.zhangtu.view.CostTimePicker;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;
import com.drarinix.zhangtu.view.PlayDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScenicComentView extends LinearLayout implements View.OnClickListener {

    Context context;

    @BindView(R.id.relative_costtime)
    RelativeLayout relative_costtime;
    @BindView(R.id.relative_playtime)
    RelativeLayout relative_playtime;
    @BindView(R.id.relative_tag)
    RelativeLayout relative_tag;

    @BindView(R.id.textview_costtime)
    TextView textview_costtime;
    @BindView(R.id.textview_playtime)
    TextView textview_playtime;
    @BindView(R.id.textview_tag)
    TextView textview_tag;

    @BindView(R.id.flowlayout_tag)
    FlowLayoutWithMore flowlayout_tag;

    ScenicCommentRequestData requestData;
    private CostTimePicker costTimePicker;
    private PlayDatePicker playTimePicker;
    /**
     * Year, month and day are written with Chinese unit characters, month and day zero-padded. It
     * uses the default locale and one shared instance.
     */
    SimpleDateFormat dateFormat;

    private List<Tag> selectedTags;

    public ScenicComentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }


    public ScenicComentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // setupView comes first because the pickers and the bound rows that bindListeners uses are
        // created there.
        setupView();
        bindListeners();
    }

    private void bindListeners() {
        relative_costtime.setOnClickListener(this);
        relative_playtime.setOnClickListener(this);
        relative_tag.setOnClickListener(this);
        playTimePicker.setOnDateSetListener(new PlayDateSetListener(this));
    }

    private void setupView() {

        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        playTimePicker = new PlayDatePicker(context);
        costTimePicker = new CostTimePicker(context);


        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_scenic_comment, this);
        ButterKnife.bind(rootView);

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);

    }

    public void setData(ScenicCommentRequestData scenicCommentData) {
        this.requestData = scenicCommentData;
        // A best_timespan of 0 leaves the label as the layout defines it.
        if (scenicCommentData.best_timespan != 0) {
            textview_costtime.setText(DurationFormat.format(scenicCommentData.best_timespan));
        }
        if (scenicCommentData.which_day != 0) {
            // which_day holds seconds; multiplying by 1000 gives the milliseconds Date expects. A
            // 0 day goes to formatDate(0), which picks the current time and stores it, so the
            // request does not keep 0.
            textview_playtime.setText(formatDate(scenicCommentData.which_day * 1000));
        } else {
            textview_playtime.setText(formatDate(0));
        }

        selectedTags = scenicCommentData.tags;

        refreshTags();

    }


    /**
     * Besides returning the text, this writes which_day into requestData in seconds, so
     * requestData must already be set. For example, created = 1,500,000,123 stores 1,500,000,
     * because integer division drops the 123 ms.
     */
    public String formatDate(long created) {
        Date date;
        if (created == 0) {
            date = new Date();

            requestData.which_day = date.getTime() / 1000;
        } else {
            date = new Date(created);
            requestData.which_day = created / 1000;
        }
        return dateFormat.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_costtime:
                // The chosen time is handed to a CostTimeSelectListener that holds this view.
                costTimePicker.show(new CostTimeSelectListener(this));
                break;
            case R.id.relative_playtime:
                showPlayDatePicker();
                break;
            case R.id.relative_tag:
                // The context must be an Activity, and selectedTags must be an ArrayList or null,
                // for these casts. tagRequestCode lets the Activity match the result it gets back.
                TagSelectedActivity.launcher((Activity) context, (ArrayList<Tag>) selectedTags, tagRequestCode);
                break;
        }
    }

    private void showPlayDatePicker() {
        // Each time, the picker is reset and opened on the current day. Its earliest selectable
        // date is one year before now.
        playTimePicker.reset();
        playTimePicker.setDate(new Date());
        Calendar minDate = Calendar.getInstance();
        minDate.setTime(new Date());
        minDate.add(Calendar.YEAR, -1);
        playTimePicker.setMinDate(minDate);
        playTimePicker.show();
    }

    /**
     * A null list is ignored, so the previous selection stays; an empty one (every tag taken off
     * on the tag screen) clears it. A list that comes back before setData (a screen made again while the
     * tag screen was open) is dropped too: the review being loaded brings its own tags.
     */
    public void setTags(ArrayList<Tag> tags) {
        if (tags != null && requestData != null) {
            selectedTags = tags;
            refreshTags();
        }
    }


    /**
     * Public so that the hosting Activity can compare the result's request code with the one used
     * to launch the tag screen.
     */
    public static int tagRequestCode = 1010;

    private void refreshTags() {
        if (selectedTags != null) {
            // Both lists are emptied first, so calling this again replaces the tags rather than
            // adding duplicates.
            requestData.tags_name.clear();
            requestData.tags_id.clear();
            for (int i = 0; i < selectedTags.size(); i++) {
                Tag tag = selectedTags.get(i);
                // Tags whose id is "-1" are sent by name, and all others by id. For example, tags
                // A("-1") and B("12") give tags_name [A] and tags_id ["12"].
                if ("-1".equals(tag.tagId)) {
                    requestData.tags_name.add(tag.tagName);
                } else {
                    requestData.tags_id.add(tag.tagId);
                }
            }
            flowlayout_tag.removeAllViews(); // setTagsWithLayout leaves the last tags shown when none is left
            flowlayout_tag.setTagsWithLayout(selectedTags, R.layout.tag_gray);
            flowlayout_tag.setVisibility(View.VISIBLE);
        } else {
            // Only a null selection hides the tag area; an empty list leaves it visible with no
            // tags.
            flowlayout_tag.setVisibility(View.GONE);
        }
    }

}
