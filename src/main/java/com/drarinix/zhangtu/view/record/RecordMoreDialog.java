/*
 * Action sheet for a single record. showRecord stores the record and shows the sheet, then reads
 * the stored user. With no user it closes again and opens login. Otherwise it chooses the owner or
 * non-owner action group and decides whether unShow appears. A tap on an action first dismisses
 * the sheet and then dispatches on the view id. The delete and unShow actions send TripApi
 * requests, and their callbacks reach the package-visible listener for loading and toasts after
 * the sheet is gone.
 */
package com.drarinix.zhangtu.view.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.activity.ReportActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Record更多操作的dialog
 */
public class RecordMoreDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout selfLayout, otherLayout;
    private TextView editView, unShowView, deleteView, unLikeView, reportView;
    private View unShowLine;

    private Record record;
    /**
     * Set in showRecord. unShow and deleteRecord read its uid, so they depend on showRecord having
     * found a logged-in user.
     */
    private User currentUser;
    /**
     * Package-private so that DeleteCallback and UnShowCallback can call showLoading, hideLoading
     * and toastMessage on it.
     */
    LoadingView2 listener;

    public RecordMoreDialog(Context context, LoadingView2 listener) {
        super(context, R.style.dialog_normal);
        this.listener = listener;
        setContentView(R.layout.dialog_record_more_action);
    }

    @Override
    protected void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        selfLayout = (LinearLayout) findViewById(R.id.layout_self);
        otherLayout = (LinearLayout) findViewById(R.id.layout_other);

        editView = (TextView) findViewById(R.id.textView_edit);
        unShowView = (TextView) findViewById(R.id.textView_unShow);
        deleteView = (TextView) findViewById(R.id.textView_delete);
        unLikeView = (TextView) findViewById(R.id.textView_unLike);
        reportView = (TextView) findViewById(R.id.textView_report);

        unShowLine = findViewById(R.id.line_unShow);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        editView.setOnClickListener(this);
        unShowView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        unLikeView.setOnClickListener(this);
        reportView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the null check, so the sheet closes on any tap even when no
        // record was set.
        dismiss();
        if (record == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.textView_unShow:
                unShow(record);
                break;
            case R.id.textView_edit:
                launchEdit(record);
                break;
            case R.id.textView_delete:
                deleteRecord(record);
                break;
            case R.id.textView_unLike:
                unLike(record);
                break;
            case R.id.textView_report:
                report(record);
                break;
        }
    }

    public void showRecord(Record record) {
        this.record = record;
        // show() runs before the login check, so with no stored user the sheet appears and is
        // dismissed at once before LoginActivity opens.
        show();
        currentUser = SharedPreferencesUtil.getInstance().getUser();
        if (currentUser == null) {
            dismiss();
            LoginActivity.luanch(getContext());
        } else {

            // A record whose uid is null compares as not owned, because equals is called on the
            // current user's uid.
            boolean isOwner = currentUser.uid.equals(record.uid);
            setOwnerLayout(isOwner);

            boolean hasTrip = (record.trip != null && !TextUtils.isEmpty(record.trip.trip_id));
            boolean isTripOwner = false;
            if (hasTrip) {
                isTripOwner = currentUser.uid.equals(record.trip.create_uid);
            }
            // unShow appears only when the record belongs to a trip and the user wrote the record
            // or created the trip. Example: user A views B's record in a trip A created; isOwner
            // is false and isTripOwner is true, so the action shows.
            setUnShowVisible(hasTrip && (isOwner || isTripOwner));
        }
    }


    /**
     * The divider and the text are toggled together. GONE removes both from the layout instead of
     * leaving a gap.
     */
    private void setUnShowVisible(boolean visible) {
        if (visible) {
            unShowLine.setVisibility(View.VISIBLE);
            unShowView.setVisibility(View.VISIBLE);
        } else {
            unShowLine.setVisibility(View.GONE);
            unShowView.setVisibility(View.GONE);
        }
    }

    private void setOwnerLayout(boolean isOwner) {
        if (isOwner) {
            //如果是自己的，那么显示selfLayout
            selfLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
        } else {
            selfLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
        }
    }

    private void launchEdit(Record record) {
        PublishActivity.launchWithData(getContext(), record);
    }

    private void unLike(Record record) {

    }

    private void report(Record record) {
        ReportActivity.launchFromRecord(getContext(), record.record_id);
    }

    private void unShow(final Record record) {
        // Same trip test as in showRecord. Without a trip no request is sent, so no loading
        // appears.
        if (record.trip != null && !TextUtils.isEmpty(record.trip.trip_id)) {
            TripApi.cancelRecord(record.record_id, record.trip.trip_id, currentUser.uid, record.record_id, new UnShowCallback(this, record));
        }
    }

    private void deleteRecord(final Record record) {
        // "0" stands in as the trip id when the record has no trip, so the delete request always
        // carries one.
        String tripId = "0";
        if (record.trip != null && !TextUtils.isEmpty(record.trip.trip_id)) {
            tripId = record.trip.trip_id;
        }
        TripApi.deleteRecord(record.record_id, tripId, currentUser.uid, record.record_id, new DeleteCallback(this, record));
    }
}
