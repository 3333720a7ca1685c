/*
 * Receives the province, city and district chosen in RegionPickerDialog, stores them on
 * SettingEditAddressActivity and shows them as one dash-joined label.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.bean.db.Region;
import com.drarinix.zhangtu.view.RegionPickerDialog;

class RegionSelectCallback implements RegionPickerDialog.RegionSelectListener {
    final SettingEditAddressActivity activity;

    /*package*/ RegionSelectCallback(SettingEditAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRegionSelected(Region province, Region city, Region district) {
        // A choice with any level missing is ignored, so the earlier selection and label stay;
        // e.g. Guangdong, Shenzhen, Nanshan shows "Guangdong-Shenzhen-Nanshan".
        if (province != null && city != null && district != null) {
            activity.province = province;
            activity.city = city;
            activity.district = district;
            activity.regionText.setText(activity.province.getRegion_name()
                    + "-" + activity.city.getRegion_name() + "-"
                    + activity.district.getRegion_name());
        }
    }
}
