/*
 * Edits a trip's summary inside TripEditActivity and shows how many of 800 characters remain.
 * initData fills the text field and counter from the arguments and reads the trip id and new-trip
 * flag from the host activity. setListener then uses the admin and new-trip flags to decide
 * whether the summary can be saved or is only shown. submit sends the name and summary to
 * BaseApi.editTrip, and the TripEditSummaryCallback is given the submitted summary as well.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripEditActivity;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class TripEditSummaryFragment extends BaseFragment implements TripNameProvider {
    private static final String logTag = TripEditSummaryFragment.class.getSimpleName();
    EditText summaryEdit;
    TextView countText;
    String initialText;
    private TripSaveListener saveListener;
    LoadingDialog2 savingDialog;
    private CngToolBar toolBar;
    private String tripId;
    /**
     * True when the host reports a newly created trip. Together with isAdmin it decides in
     * setListener whether editing is allowed.
     */
    boolean fromNew;
    private boolean isAdmin;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TripSaveListener) {
            saveListener = (TripSaveListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (saveListener != null) {
            saveListener = null;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_edit_summary, container, false);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void initView(View view) {
        summaryEdit = (EditText) view.findViewById(R.id.trip_edit_summary);
        countText = (TextView) view.findViewById(R.id.txt_max_input);
        toolBar = (CngToolBar) view.findViewById(R.id.cngToolBar);
    }

    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        initialText = bundle.getString("str:");
        toolBar.setTitle(R.string.trip_summary_edit_title);
        isAdmin = bundle.getBoolean("is_admin:");
        if (!TextUtils.isEmpty(initialText)) {
            summaryEdit.setText(initialText);
            summaryEdit.setSelection(initialText.length());
            // Shows the remaining characters: an initial summary of 120 characters shows 680. The
            // counter is only set here when there is initial text.
            countText.setText(String.valueOf(800 - initialText.length()));
        }
        // Both casts require the host to be TripEditActivity.
        fromNew = ((TripEditActivity) getActivity()).isFromNew();
        tripId = ((TripEditActivity) getActivity()).getTripId();
        savingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    protected void setListener(View view) {
        toolBar.setLeftListener(new TripEditSummaryBackListener(this));
        // Saving is wired only for an admin or a new trip. In every other case the right button
        // text is cleared, the field is disabled and the counter is hidden, so the fragment only
        // displays the summary.
        if (isAdmin || fromNew) {
            toolBar.setRightListener(new TripEditSummarySaveClickListener(this));
        } else {
            toolBar.setRightText("");
            summaryEdit.setEnabled(false);
            countText.setVisibility(View.GONE);
        }
        // The text watcher is attached in both branches, including when the field is disabled.
        summaryEdit.addTextChangedListener(new TripEditSummaryTextWatcher(this));
    }

    final boolean validate() {
        // The text is trimmed first, so a summary made only of whitespace counts as empty.
        if (TextUtils.isEmpty(summaryEdit.getText().toString().trim())) {
            showMessageRes(R.string.trip_edit_summary_empty);
            return false;
        }
        return true;
    }

    final void submit(String str_name, String str_des) {
        // These are the same guards as in the name editor: an empty name or summary stops the call
        // silently, and a logged-out user is sent to login instead of making the request.
        if (TextUtils.isEmpty(str_name) || TextUtils.isEmpty(str_des)) {
            return;
        }
        if (!AppContext.isLogin()) {
            AppContext.launchLogin(getActivity());
            return;
        }
        // The callback also receives str_des, and the tag is logTag with no suffix.
        BaseApi.editTrip(SharedPreferencesUtil.getInstance().getUid(), tripId, str_name, str_des, logTag, new TripEditSummaryCallback(this,  str_des));
    }

    final void triggerSave() {
        if (saveListener != null) {
            saveListener.onSave();
        }
    }

    @Override
    public String getTripName() {
        // As this fragment's TripNameProvider value, it returns the trimmed summary text.
        return summaryEdit.getText().toString().trim();
    }
}
