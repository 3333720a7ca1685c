/*
 * Shows the settings of an existing trip and lets an admin change them. initData builds a
 * TripSettingPresenterImpl for the trip string the TripSettingActivity host holds and asks it to
 * load. The presenter answers through showTripInfo, which fills the items and decides the role,
 * and through showTripStatus after each save. Name, summary and join check are edited on a
 * separate screen whose result returns in onActivityResult, while days come from a shared date
 * picker and reach the items only once their save succeeds. The bottom button disbands, leaves or
 * joins depending on the role, each behind a dialog.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.TripBroadcasts;
import com.drarinix.zhangtu.activity.trip.TripEditActivity;
import com.drarinix.zhangtu.activity.trip.TripSettingActivity;
import com.drarinix.zhangtu.bean.trip.TripInfoData;
import com.drarinix.zhangtu.contract.TripInfoView;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.presenter.TripSettingPresenter;
import com.drarinix.zhangtu.presenter.TripSettingPresenterImpl;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CalendarDialog;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.CustomDialog;
import com.drarinix.zhangtu.view.ItemTripSetting;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.ToggleButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TripSettingFragment extends BaseFragment implements View.OnClickListener, TripInfoView {
    private static final String TAG = TripSettingFragment.class.getSimpleName();
    private ItemTripSetting beginTimeItem;
    private ItemTripSetting endTimeItem;
    private ItemTripSetting nameItem;
    private ItemTripSetting summaryItem;
    private ItemTripSetting passwordItem;
    private ToggleButton uploadToggle;
    private Button opButton;
    private CngToolBar toolbar;
    private SparseArray<String> authTypes;
    private Date beginDate;
    private Date endDate;
    private TripInfoData tripInfo;
    /**
     * Becomes true in showTripInfo; before that, updateOpButton leaves the button as the layout
     * made it.
     */
    private boolean isLoaded;
    private CalendarDialog datePicker;
    /**
     * The day last chosen in the picker; applyPickedDate writes it to the item named by
     * pickerType, 1 for begin and 2 for end.
     */
    CalendarDay selectedDay;
    TripSettingPresenter presenter;
    int pickerType;
    /**
     * Set true only when the loaded info has isMembers 1, and not reset afterwards.
     */
    private boolean isAdmin;
    private String currentUser;
    /** Made at each use, so a day is written in the time zone the phone is in now. */
    static DateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
    /**
     * Both entries are removed from CacheManager when this fragment is destroyed.
     */
    private static final String MEMBERS_CACHE_KEY = TAG + "members";
    private static final String TRIP_INFO_CACHE_KEY = TAG + "tripinfo";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        datePicker.cancel();
        CacheManager.remove(MEMBERS_CACHE_KEY);
        CacheManager.remove(TRIP_INFO_CACHE_KEY);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_trip_setting, container, false);
    }

    @Override
    protected void initView(View view) {
        beginTimeItem = (ItemTripSetting) view.findViewById(R.id.item_time_begin);
        endTimeItem = (ItemTripSetting) view.findViewById(R.id.item_time_end);
        nameItem = (ItemTripSetting) view.findViewById(R.id.item_name);
        passwordItem = (ItemTripSetting) view.findViewById(R.id.item_password);
        summaryItem = (ItemTripSetting) view.findViewById(R.id.item_summary);
        toolbar = (CngToolBar) view.findViewById(R.id.cngToolBar);
        opButton = (Button) view.findViewById(R.id.btn_trip_op);
        uploadToggle = (ToggleButton) view.findViewById(R.id.togglebutton_upload_record);
        // The right toolbar text is prepared but hidden; updateOpButton shows it for a user who is
        // neither admin nor member.
        toolbar.setRightText(getString(R.string.trip_add_trip));
        toolbar.getRightText().setVisibility(View.GONE);
    }

    @Override
    protected void initData(View view) {
        authTypes = new SparseArray<>();
        final String[] authArray = getResources().getStringArray(R.array.trip_auth);
        // Code 0 is the array's second entry, code 1 its first and code 2 its third, so a loaded
        // joinCheck of "1" shows the first label.
        authTypes.put(0, authArray[1]);
        authTypes.put(1, authArray[0]);
        authTypes.put(2, authArray[2]);
        loadingDialog = new LoadingDialog2(getActivity());
        datePicker = new CalendarDialog(getActivity());
        currentUser = SharedPreferencesUtil.getInstance().getUid();
        // The cast requires a TripSettingActivity host. Loading starts at once, and showTripInfo
        // runs when the presenter has the data.
        final String trip = ((TripSettingActivity) getActivity()).getTrip();
        presenter = new TripSettingPresenterImpl(this, trip);
        presenter.loadTripInfo();
    }

    private void updateItemsEnabled() {
        // Only an admin gets the edit arrows on name, days and join check and can use the upload
        // toggle; the summary arrow shows for everyone.
        nameItem.setHasMore(isAdmin);
        beginTimeItem.setHasMore(isAdmin);
        endTimeItem.setHasMore(isAdmin);
        passwordItem.setHasMore(isAdmin);
        uploadToggle.setEnabled(isAdmin);
        summaryItem.setHasMore(true);
    }

    private void updateOpButton() {
        // Nothing changes before the info is loaded. An admin gets a red disband button, a member
        // with isMembers 2 an orange leave button, and anyone else no button but a toolbar action
        // that opens TripSettingMenuClickListener.
        if (isLoaded) {
            if (isAdmin) {
                opButton.setBackgroundResource(R.drawable.selector_btn_red1);
                opButton.setText(R.string.trip_setting_disband);
                opButton.setVisibility(View.VISIBLE);
            } else {
                if (isNormalMember()) {
                    opButton.setBackgroundResource(R.drawable.selector_btn_orange);
                    opButton.setText(R.string.trip_setting_exit);
                    opButton.setVisibility(View.VISIBLE);
                    toolbar.setRightVisible(View.INVISIBLE); // one who has just joined is offered to join no more, as on the trip's page
                } else {
                    opButton.setBackgroundResource(R.drawable.selector_btn_green1);
                    opButton.setText(R.string.trip_setting_add);
                    opButton.setVisibility(View.GONE);
                    toolbar.getRightText().setVisibility(View.VISIBLE);
                    toolbar.setRightListener(new TripSettingMenuClickListener(this));
                }
            }
        }
    }

    private boolean isNormalMember() {
        // Reads tripInfo unchecked; both callers run only after it is loaded, onClick through its
        // null check and updateOpButton through isLoaded.
        return tripInfo.isMembers == 2;
    }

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

    @Override
    protected void setListener(View view) {
        beginTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        summaryItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        opButton.setOnClickListener(this);
        datePicker.setDateListener(new TripDateSelectListener(this));
        toolbar.setLeftListener(new TripSettingConfirmClickListener(this));
        uploadToggle.setOnToggleChanged(new TripUploadToggleListener(this));
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until the trip info has loaded, since the handlers read tripInfo.
        if (tripInfo == null) {
            return;
        }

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
                openEditor(TripAuthEditFragment.class, getAuthCode(passwordItem.getRightText()), tripInfo.tripId);
                break;
            case R.id.item_name:
                openEditor(TripEditNameFragment.class, nameItem.getRightText(), tripInfo.tripId);
                break;
            case R.id.item_summary:
                String content = summaryItem.getRightText();
                // When the item still shows the edit placeholder, the editor opens empty instead
                // of with the placeholder as text.
                content = getString(R.string.trip_item_summary_edit).equals(content) ? "" : content;
                openEditor(TripEditSummaryFragment.class, content, tripInfo.tripId);
                break;
            case R.id.btn_trip_op:
                onOpClick();
                break;
        }
    }

    private void onOpClick() {
        // Admin: confirm, then TripSettingDialogOkListener; member: confirm, then
        // TripSettingDialogCancelListener; anyone else gets the join dialog straight away.
        if (isAdmin) {
            new CustomDialog.AlertDialogBuilder(getActivity())
                    .setMessage(R.string.trip_disband_ask)
                    .setPositiveListener(new TripSettingDialogOkListener(this))
                    .show();
        } else {
            if (isNormalMember()) {
                new CustomDialog.AlertDialogBuilder(getActivity())
                        .setMessage(R.string.trip_exit_ask)
                        .setPositiveListener(new TripSettingDialogCancelListener(this))
                        .show();
            } else {
                showJoinDialog();
            }
        }
    }

    final void showJoinDialog() {
        final EditText editText = new EditText(getActivity());
        editText.setTextSize(14);
        editText.setText("我是");
        // The cursor goes after the preset text so typing continues it; the listener is handed
        // this EditText to read the final text.
        editText.setSelection(editText.length());
        editText.setTextColor(getResources().getColor(R.color.primary_text));
        new CustomDialog.AlertDialogBuilder(getActivity())
                .setContentView(editText)
                .setTitle(R.string.trip_jion_input)
                .setPositiveListener(new TripSettingEditDialogListener(this, editText))
                .show();
    }

    private void showBeginPicker() {
        // Bounds the begin day between one year before the end day, or before today when unset,
        // and the end day itself.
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

    private void showEndPicker() {
        // The end day may fall between the begin day, when set, and one year after it, or one year
        // after today.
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

    private void applyPickedDate() {
        // Called only from showTripStatus after a date save succeeds, so the items and beginDate
        // or endDate change only then; with no picked day nothing happens.
        if (selectedDay != null) {
            final String text = dateFormat().format(selectedDay.getDate());
            if (pickerType == 1) {
                beginDate = selectedDay.getDate();
                beginTimeItem.setRightText(text);
            } else if (pickerType == 2) {
                endDate = selectedDay.getDate();
                endTimeItem.setRightText(text);
            }
        }
    }

    private void openEditor(Class clazz, String value, String tripId) {
        // Request code 0 is the one onActivityResult accepts, and isAdmin tells the editor the
        // caller's role.
        TripEditActivity.launchFromSetting(this, clazz, value, tripId, isAdmin, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int type = data.getIntExtra("type:", 0);
                    String result = data.getStringExtra("result:");
                    if (!TextUtils.isEmpty(result)) {
                        // 2: summary, 1: name, 3: join check
                        if (type == 2) {
                            summaryItem.setRightText(result);
                        } else if (type == 1) {
                            // A name change is also set as the host activity's result, so the
                            // screen that opened it receives the new name.
                            getActivity().setResult(Activity.RESULT_OK, data);
                            nameItem.setRightText(result);
                        } else if (type == 3) {
                            passwordItem.setRightText(result);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showTripInfo(TripInfoData info) {
        tripInfo = info;
        isLoaded = true;
        // isMembers 1 makes this user admin here and in the host activity; 2 is a plain member,
        // and any other value a visitor.
        if (tripInfo.isMembers == 1) {
            isAdmin = true;
            ((TripSettingActivity) getActivity()).setAdmin(true);
        }
        if (!TextUtils.isEmpty(info.tripName)) {
            nameItem.setRightText(info.tripName);
        }
        // Times arrive in seconds, and empty or "0" means unset and keeps the item's text. A value
        // of 86400 becomes 86,400,000 ms, one day after the epoch.
        if (!TextUtils.isEmpty(info.startTime) && !"0".equals(info.startTime)) {
            beginDate = new Date(Long.valueOf(info.startTime) * 1000);
            beginTimeItem.setRightText(dateFormat().format(beginDate));
        }
        if (!TextUtils.isEmpty(info.endTime) && !"0".equals(info.endTime)) {
            endDate = new Date(Long.valueOf(info.endTime) * 1000);
            endTimeItem.setRightText(dateFormat().format(endDate));
        }
        if (!TextUtils.isEmpty(info.joinCheck)) {
            // The code must be numeric; it selects the label through authTypes, and a code outside
            // 0 to 2 gives a null label.
            int i = Integer.valueOf(info.joinCheck);
            final String s = authTypes.get(i);
            passwordItem.setRightText(s);
        }
        if (!TextUtils.isEmpty(info.introduction)) {
            summaryItem.setRightText(info.introduction);
        }

        // "0" in closeUpload switches the toggle on; any other value switches it off.
        if ("0".equals(info.closeUpload)) {
            uploadToggle.setToggleOn();
        } else {
            uploadToggle.setToggleOff();
        }

        updateItemsEnabled();
        updateOpButton();
    }

    @Override
    public void showTripStatus(String type, String value, boolean done) {
        if (done) {
            // A date save applies the picked day, then calls AppContext.sendTripReference with the
            // host activity.
            if ("start_time".equals(type) || "end_time".equals(type)) {
                applyPickedDate();
                showMessageRes(R.string.trip_save_trip_success);
                AppContext.sendTripReference(getActivity());
            } else if ("join_check".equals(type)) {
                // value is the saved code, and its label replaces the item's text; "2" shows the
                // array's third entry.
                int index = Integer.valueOf(value);
                passwordItem.setRightText(authTypes.get(index));
                showMessageRes(R.string.trip_save_trip_success);
            } else if ("close_upload".equals(type)) {
                // Broadcasts 0 when uploads are now on and 1 when off, the same encoding
                // closeUpload uses.
                TripBroadcasts.sendTripCloseUploadBroadcast(getActivity(), uploadToggle.isToggleOn() ? 0 : 1);
                if (uploadToggle.isToggleOn()) {
                    showMessageRes(R.string.trip_save_upload_on);
                } else {
                    showMessageRes(R.string.trip_save_upload_off);
                }
            }
        } else {
            if ("close_upload".equals(type)) {
                // A failed upload save flips the toggle back, undoing the switch that started the
                // request; other failed saves leave the items unchanged and only show the message.
                if (uploadToggle.isToggleOn()) {
                    uploadToggle.setToggleOff();
                } else {
                    uploadToggle.setToggleOn();
                }
            }
            showMessageRes(R.string.trip_save_trip_failed);
        }
    }

    @Override
    public void refreshTripInfo(){
        // Empties every item and removes every edit arrow, including the summary's, and disables
        // the toggle, until showTripInfo fills them again.
        nameItem.setHasMore(false);
        nameItem.setRightText("");
        beginTimeItem.setHasMore(false);
        beginTimeItem.setRightText("");
        endTimeItem.setHasMore(false);
        endTimeItem.setRightText("");
        passwordItem.setHasMore(false);
        passwordItem.setRightText("");
        summaryItem.setHasMore(false);
        summaryItem.setRightText("");
        uploadToggle.setEnabled(false);
    }
}
