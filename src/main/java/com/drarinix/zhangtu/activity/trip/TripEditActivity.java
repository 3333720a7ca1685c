/*
 * Hosts one editor fragment for a trip field, named by class in the intent, and returns the edited
 * text to the caller as an activity result. The two launch helpers differ in the FROM flag and,
 * when launched from setting, in the trip id and admin flag; the whole bundle becomes the
 * fragment's arguments. onSave works out the edit type from the fragment's class, reads the text
 * through TripNameProvider and finishes with RESULT_OK. When launched as new, the back key also
 * saves.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.trip.TripAuthEditFragment;
import com.drarinix.zhangtu.fragment.trip.TripEditNameFragment;
import com.drarinix.zhangtu.fragment.trip.TripEditSummaryFragment;
import com.drarinix.zhangtu.fragment.trip.TripNameProvider;
import com.drarinix.zhangtu.fragment.trip.TripSaveListener;

/**
 * 游记信息编辑类
 */
public class TripEditActivity extends BaseBackActivity implements TripSaveListener {

    private static final String TAG = TripEditActivity.class.getSimpleName();
    /**
     * Bundle and result keys shared by the launch helpers, onCreate and the result intent; a
     * caller reading the result must use RESULT and TYPE.
     */
    public static final String TRIP_ID = "trip_id:";
    public static final String FROM = "from:";
    public static final int FROM_SETTING = 0x0001;
    public static final int FROM_NEW = 0x0002;
    public static final String STR = "str:";
    public static final String RESULT = "result:";
    public static final String TYPE = "type:";
    public static final String FRAGMENT_NAME = "name:";
    /**
     * Result type codes set by onSave; 0 is sent when the fragment is none of the three known
     * editors.
     */
    public static final int TYPE_NAME = 0x0001;
    public static final int TYPE_SUMMARY = 0x0002;
    public static final int TYPE_AUTH = 0x0003;
    public static final String IS_ADMIN = "is_admin:";
    private int from;
    private String tripId;
    private Fragment fragment;

    /**
     * The class must implement TripNameProvider because onSave casts to it; the calling fragment
     * receives the result in onActivityResult under requestCode.
     */
    public static void launchFromNew(Fragment context, Class<? extends TripNameProvider> clazz, String defVal,
                                     int requestCode) {
        Intent intent = new Intent(context.getActivity(), TripEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(FROM, FROM_NEW);
        bundle.putString(STR, defVal);
        bundle.putString(FRAGMENT_NAME, clazz.getName());
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
        // The custom transition is applied right after starting, so it replaces the default
        // animation for this launch.
        context.getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    public static void launchFromSetting(Fragment activity, Class<? extends TripNameProvider> clazz, String defVal,
                                         String tripId, boolean isAdmin, int requestCode) {
        Intent intent = new Intent(activity.getActivity(), TripEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(FROM, FROM_SETTING);
        bundle.putString(STR, defVal);
        bundle.putString(TRIP_ID, tripId);
        bundle.putBoolean(IS_ADMIN, isAdmin);
        bundle.putString(FRAGMENT_NAME, clazz.getName());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent receive = getIntent();
        if (receive != null) {
            Bundle bundle = receive.getExtras();
            // A missing FROM defaults to FROM_NEW, which makes the back key save.
            from = bundle.getInt(FROM, FROM_NEW);
            tripId = bundle.getString(TRIP_ID);
            // On a fresh start the fragment is created with the intent bundle as its arguments and
            // added under its class name as tag. After recreation the fragment manager has already
            // restored it, so it is looked up by that same name instead of being added a second
            // time.
            if (savedInstanceState == null) {
                // 根据fragment名创建fragment对象
                fragment = Fragment.instantiate(this, bundle.getString(FRAGMENT_NAME), bundle);
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragment.getClass().getName()).commit();
            } else {
                fragment = getSupportFragmentManager().findFragmentByTag(bundle.getString(FRAGMENT_NAME));
            }
        }

    }

    public String getTripId() {
        return tripId;
    }

    public boolean isFromNew() {
        return from == FROM_NEW;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * 如果时新建的返回按钮就相当于保存
     */
    @Override
    public void onBackPressed() {
        // A new trip has no separate save button here, so back always returns the current text
        // through onSave.
        if (isFromNew()) {
            onSave();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSave() {
        // Starts at 0, so an unrecognized fragment reports type 0.
        int type = 0x0000;
        if (fragment instanceof TripEditNameFragment) {
            type = TYPE_NAME;
        } else if (fragment instanceof TripEditSummaryFragment) {
            type = TYPE_SUMMARY;
        } else if (fragment instanceof TripAuthEditFragment) {
            type = TYPE_AUTH;
        }
        // Every hosted fragment must implement TripNameProvider, or this cast throws
        // ClassCastException.
        String result = ((TripNameProvider) fragment).getTripName();
        Intent intent = new Intent();
        intent.putExtra(TYPE, type);
        intent.putExtra(RESULT, result);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
