/*
 * Form for adding a new address or editing the one passed in the "address" extra, then sending it
 * through UserApi.setAddress. initData fills the text fields and looks up province, city and
 * district through DBUtils from the ids stored on the address; the region picker replaces those
 * three fields through its callback. submitAddress checks the fields in a fixed order, toasts the
 * first one missing, and only then sends, with a null address id when adding. The "set default"
 * button calls submitAddress with "1"; the toolbar buttons and the save result go through separate
 * objects that hold this activity.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.Address;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.Region;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.RegionPickerDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 编辑地址
 */
public class SettingEditAddressActivity extends BaseBackActivity implements
        View.OnClickListener, LoadingView2 {
    /**
     * Request tag for setAddress; SettingAddressActivity removes the CacheManager entry under this
     * same string before it deletes, so renaming one side breaks that link.
     */
    private final String tag = "SettingEditAddressActivity";
    private RegionPickerDialog addressPicker;
    TextView regionText;
    SwipeRefreshLayout swipeRefreshLayout;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText zipCodeEdit;
    private TextView defaultText;
    private User user;
    /**
     * The address being edited, or null when adding.
     */
    Address address;
    /**
     * Region rows for the current choice; all three must be non-null before submitAddress sends
     * anything.
     */
    Region province;
    Region city;
    Region district;

    /**
     * 供同包的回调类调用私有的保存方法
     */
    static void requestSubmitAddress(SettingEditAddressActivity activity, String isDefault) {
        activity.submitAddress(isDefault);
    }

    /**
     * address may be null for a new address; it travels as a Serializable extra under "address",
     * which initData reads back.
     */
    public static void luanch(Activity activity, Address address) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingEditAddressActivity.class);
            intent.putExtra("address", address);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_setting_edit_address);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);

        addressPicker = new RegionPickerDialog(this);
        regionText = (TextView) findViewById(R.id.textView_region);
        nameEdit = (EditText) findViewById(R.id.editText_name);
        phoneEdit = (EditText) findViewById(R.id.editText_phone);
        addressEdit = (EditText) findViewById(R.id.editText_address);
        zipCodeEdit = (EditText) findViewById(R.id.editText_eCode);
        defaultText = (TextView) findViewById(R.id.textView_def);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            // Comes back null when luanch was given null, which selects add mode below.
            address = (Address) getIntent().getSerializableExtra("address");
            if (address != null) {
                nameEdit.setText(address.realname);
                phoneEdit.setText(address.mobile);
                addressEdit.setText(address.address);
                zipCodeEdit.setText(address.zipcode);
                // Each lookup uses the id stored on the address and may return null.
                province = DBUtils.getRegionById(this, address.province);
                city = DBUtils.getRegionById(this, address.city);
                district = DBUtils.getRegionById(this, address.district);
                if (province != null && city != null && district != null) // regions not come (their sync failed or is due): picked anew, as RegionSelectCallback shows them
                    regionText.setText(province.getRegion_name() + "-" + city.getRegion_name() + "-" + district.getRegion_name());
                // The default button is hidden for an address already marked "1" and in add mode,
                // so it shows only for an existing non-default address.
                if ("1".equals(address.is_default)) {
                    defaultText.setVisibility(View.INVISIBLE);
                } else {
                    defaultText.setVisibility(View.VISIBLE);
                }
            } else {
                defaultText.setVisibility(View.INVISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new CloseAddressListener(this));
        toolBar.setRightListener(new DefaultAddressListener(this));

        findViewById(R.id.layout_region).setOnClickListener(this);
        defaultText.setOnClickListener(this);
    }

    /**
     * 保存地址
     */
    void submitAddress(String isDefault) {
        // Inputs are trimmed, so entries of only spaces count as empty.
        String realname = nameEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String zipcode = zipCodeEdit.getText().toString().trim();
        // Null when adding, the existing server id when editing.
        String address_id = this.address == null ? null : this.address.address_id;
        // Checks stop at the first failure; e.g. with both name and phone blank only the name
        // message appears. Each message is shown with color 3.
        if (TextUtils.isEmpty(realname)) {
            toastMessage("请填写收件人姓名", 3);
        } else if (TextUtils.isEmpty(mobile)) {
            toastMessage("请填写收件人手机号码", 3);
        } else if (TextUtils.isEmpty(address)) {
            toastMessage("请填写详细地址", 3);
        } else if (TextUtils.isEmpty(zipcode)) {
            toastMessage("请填写邮政编码", 3);
        } else if (province == null || city == null || district == null) {
            toastMessage("请选择收件地区", 3);
        } else {
            // Only region ids are sent, not their names; the request carries this activity's tag
            // and a callback bound to it.
            UserApi.setAddress(user.uid, address_id, realname, mobile, province.getRegion_id(), city.getRegion_id(), district.getRegion_id(), address, zipcode, isDefault, tag, new AddressSaveCallback(this));
        }
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.layout_region:
                // The current picks, any of which may be null, are handed to the picker along with
                // a callback bound to this activity.
                addressPicker.showWithRegions(province, city, district, new RegionSelectCallback(this));
                break;
            case R.id.textView_def:
                // Saves the form as it stands with default flag "1", so the same field checks
                // apply first.
                submitAddress("1");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new StartAddressRefreshRunnable(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new StopAddressRefreshRunnable(this));
        }
    }

    @Override
    public void toastMessage(final String msg, final int color) {
        runOnUiThread(new ShowToastRunnable(this,msg,color));
    }
}
