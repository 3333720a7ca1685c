/*
 * Collects a name, begin and end days and a join check for a new trip, and sends them as one JSON
 * string through BaseApi.addTrip. The toolbar buttons, the shared date picker and the name field
 * get listener objects that are each handed this fragment, which is why several fields and methods
 * are package-visible. One CalendarDialog serves both day items, and pickerType records which item
 * opened it. The join-check item shows a label, and authTypes converts between that label and the
 * numeric code the request carries. The label can also be replaced by the editor screen, whose
 * answer arrives in onActivityResult.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripEditActivity;
import com.drarinix.zhangtu.activity.trip.TripNewActivity;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CalendarDialog;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.ItemTripSetting;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TripNewFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TripNewActivity.class.getSimpleName();
    private CngToolBar toolbar;
    EditText nameInput;
    ItemTripSetting beginTimeItem;
    ItemTripSetting endTimeItem;
    private ItemTripSetting passwordItem;
    private CalendarDialog datePicker;
    private BroadcastReceiver loginReceiver = new TripLoginSuccessReceiver(this);
    Date beginDate;
    Date endDate;
    /**
     * 1 while the begin item opened the picker, 2 for the end item; onClick sets it just before
     * the picker is shown.
     */
    int pickerType;
    LoadingDialog2 loadingDialog;
    /**
     * Produces text such as "2015-03-01", in the time zone the phone is in when called.
     */
    static DateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
    private SparseArray<String> authTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, not only while resumed:
        // the login success arrives while the login screen still covers this one. Keep the two
        // calls paired, or the receiver is registered twice or removed while absent.
        IntentFilter filter = new IntentFilter(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_new_trip, container, false);
    }

    @Override
    protected void initView(View view) {
        toolbar = (CngToolBar) view.findViewById(R.id.cngToolBar);
        beginTimeItem = (ItemTripSetting) view.findViewById(R.id.item_time_begin);
        endTimeItem = (ItemTripSetting) view.findViewById(R.id.item_time_end);
        passwordItem = (ItemTripSetting) view.findViewById(R.id.item_password);
        datePicker = new CalendarDialog(getActivity());
        nameInput = (EditText) view.findViewById(R.id.trip_item_name);
    }

    @Override
    protected void initData(View view) {
        loadingDialog = new LoadingDialog2(getActivity());
        // Maps each join-check code to its label, and the codes are not the array's indices: code
        // 0 is the array's second entry, code 1 its first and code 2 its third. So when the item
        // shows the label at index 0, getAuthCode returns "1".
        authTypes = new SparseArray<>();
        final String[] authArray = getResources().getStringArray(R.array.trip_auth);
        authTypes.put(0, authArray[1]);
        authTypes.put(1, authArray[0]);
        authTypes.put(2, authArray[2]);
    }

    @Override
    protected void setListener(View view) {
        toolbar.setLeftListener(new TripNewBackListener(this));
        toolbar.setRightText(getString(R.string.trip_add_complete));
        toolbar.setRightListener(new TripNewSubmitClickListener(this));
        beginTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        datePicker.setDateListener(new TripNewDateSelectListener(this));
        nameInput.setOnFocusChangeListener(new TripNewNameFocusListener(this));
        nameInput.addTextChangedListener(new TripNewNameTextWatcher(this));
    }

    @Override
    protected void releaseViews() {

    }

    /**
     * Checks in a fixed order and stops at the first problem, showing only its message: a name
     * that is empty after trimming, then a missing begin day, then a missing end day.
     */
    final boolean checkInput() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessageRes(R.string.trip_name_empty);
            return false;
        } else if (beginDate == null) {
            showMessageRes(R.string.trip_add_begin_date);
            return false;
        } else if (endDate == null) {
            showMessageRes(R.string.trip_add_end_date);
            return false;
        }
        return true;
    }

    /**
     * Builds the body from what the items display, not from beginDate and endDate, so the days go
     * out as the item text. An item still showing the not-set label sends an empty string.
     */
    final String buildTripJson() {
        String name = nameInput.getText().toString().trim();
        String start = beginTimeItem.getRightText();
        start = isNoSetting(start) ? "" : start;
        String end = endTimeItem.getRightText();
        end = isNoSetting(end) ? "" : end;
        final JSONObject json = new JSONObject();
        try {
            json.put("trip_name", name);
            json.put("dest_scenic", "");
            json.put("dest_poi", "");
            // A null text is sent as an empty string, because JSONObject.put with a null value
            // removes the key instead of storing it.
            json.put("start_time", start == null ? "" : start);
            json.put("end_time", end == null ? "" : end);
            // A label that matches no entry, such as the not-set label, falls back to code "0".
            json.put("join_check", getAuthCode(passwordItem.getRightText()));
            json.put("introduction", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log(TAG, "toJson:" + json.toString());
        return json.toString();
    }

    private boolean isNoSetting(String text) {
        return TextUtils.equals(text, getString(R.string.trip_item_no_setting));
    }

    /**
     * The uid is read from shared preferences at call time, and the outcome goes to
     * TripNewCallback, which is handed this fragment.
     */
    final void submitTrip() {
        final String uid = SharedPreferencesUtil.getInstance().getUid();
        String json = buildTripJson();
        BaseApi.addTrip(uid, json, TAG + "_addtrip", new TripNewCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_time_begin:
                pickerType = 1;
                showBeginPicker();
                break;
            case R.id.item_time_end:
                pickerType = 2;
                showEndPicker();
                break;
            case R.id.item_password:
                // Opens the join-check editor with the current code under request code 0, the only
                // code onActivityResult accepts.
                TripEditActivity.launchFromNew(this, TripAuthEditFragment.class, getAuthCode(passwordItem.getRightText()), 0);
                break;
        }
    }

    /**
     * Clears the last selection, then bounds the begin day: no later than the end day when one is
     * set, and no earlier than one year before the end day, or before today without one. An end
     * day in March thus allows begin days from March of the previous year up to that day.
     */
    private void showBeginPicker() {
        datePicker.clearSelection();
        if (endDate != null) {
            datePicker.setMaxDate(endDate);
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate == null ? new Date() : endDate);
        calendar.add(Calendar.YEAR, -1);
        datePicker.setMinDate(calendar);
        datePicker.show();
    }

    /**
     * Linear search over codes 0 to size minus one; the first label that matches gives its code as
     * a string.
     */
    private String getAuthCode(String p) {
        String code = "0";
        for (int i = 0; i < authTypes.size(); i++) {
            if (TextUtils.equals(authTypes.get(i), p)) {
                code = String.valueOf(i);
                break;
            }
        }
        return code;
    }

    /**
     * Mirror of showBeginPicker: the end day may be at most one year after the begin day, or after
     * today when none is set, and no earlier than the begin day when it is set.
     */
    private void showEndPicker() {
        datePicker.clearSelection();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDate == null ? new Date() : beginDate);
        calendar.add(Calendar.YEAR, 1);
        datePicker.setMaxDate(calendar);
        if (beginDate != null) {
            datePicker.setMinDate(beginDate);
        }
        datePicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed, non-empty result of type 3 from the request-code-0 editor changes the
        // join-check label; a cancel or empty result leaves it as it was.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int type = data.getIntExtra("type:", 0);
                    String result = data.getStringExtra("result:");
                    if (!TextUtils.isEmpty(result)) {
                        // 3: join check (auth) edit result
                        if (type == 3) {
                            passwordItem.setRightText(result);
                        }
                    }
                }
            }
        }
    }
}
