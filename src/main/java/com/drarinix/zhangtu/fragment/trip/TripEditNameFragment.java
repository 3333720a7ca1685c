/*
 * Edits a trip's name inside TripEditActivity. initView finds the toolbar and text field, initData
 * fills the field from the arguments and reads the trip id from the host activity, and setListener
 * hands this fragment to the toolbar click helpers and the text watcher. The package-visible
 * validate, submit and triggerSave are open to those helpers in this package, and submit sends the
 * name and description to BaseApi.editTrip with a TripEditNameCallback for the result.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripEditActivity;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class TripEditNameFragment extends BaseFragment implements TripNameProvider {
    private static final String logTag = TripEditActivity.class.getSimpleName();
    EditText nameEdit;
    String initialText;
    private TripSaveListener saveListener;
    private String tripId;
    private CngToolBar toolBar;
    /**
     * Read from the "from:" argument in initData.
     */
    int source;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // saveListener is set only when the host implements TripSaveListener; with any other host,
        // triggerSave does nothing.
        if (activity instanceof TripSaveListener) {
            saveListener = (TripSaveListener) activity;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the reference means the fragment no longer holds the activity it was attached
        // to.
        super.onDetach();
        if (saveListener != null) {
            saveListener = null;
        }
    }

    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        initialText = bundle.getString("str:");
        source = bundle.getInt("from:");
        // The cursor goes to the end of the prefilled name, e.g. after 5 characters for a
        // 5-character name; with no initial text the field keeps its inflated content.
        if (!TextUtils.isEmpty(initialText)) {
            nameEdit.setText(initialText);
            nameEdit.setSelection(initialText.length());
        }
        // The cast requires the host to be TripEditActivity; any other host throws
        // ClassCastException here.
        tripId = ((TripEditActivity) getActivity()).getTripId();
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    protected void setListener(View view) {
        toolBar.setRightListener(new TripNameClickListener(this));
        toolBar.setLeftListener(new TripEditNameBackListener(this));
        nameEdit.addTextChangedListener(new TripEditNameTextWatcher(this));
    }

    @Override
    protected void releaseViews() {

    }

    final void submit(String str_name, String str_des) {
        // An empty value ends the call with no message. A user who is not logged in is sent to
        // login, and no request is made.
        if (TextUtils.isEmpty(str_name) || TextUtils.isEmpty(str_des)) {
            return;
        }
        if (!AppContext.isLogin()) {
            AppContext.launchLogin(getActivity());
            return;
        }
        BaseApi.editTrip(SharedPreferencesUtil.getInstance().getUid(), tripId, str_name, str_des, logTag + "_edit", new TripEditNameCallback(this));
    }

    final boolean validate() {
        // The text is trimmed first, so a name made only of spaces counts as empty and shows
        // trip_edit_name_empty.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showMessageRes(R.string.trip_edit_name_empty);
            return false;
        }
        return true;
    }

    final void triggerSave() {
        if (saveListener != null) {
            saveListener.onSave();
        }
    }

    @Override
    public String getTripName() {
        // Returns the trimmed field text, the same value validate checks.
        return nameEdit.getText().toString().trim();
    }

    @Override
    protected View createView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_edit_name, container, false);
    }

    @Override
    protected void initView(View view) {
        toolBar = (CngToolBar) view.findViewById(R.id.cngToolBar);
        nameEdit = (EditText) view.findViewById(R.id.trip_edit);
    }


}
