/*
 * Keeps a RegionPickerDialog's area wheel in step with its city wheel. When the selected city
 * changes, that city's child regions are loaded from the database into the area adapter, and the
 * area wheel returns to its first entry. An index with no region behind it leaves the areas as
 * they were.
 */
package com.drarinix.zhangtu.view;

import com.drarinix.core.view.wheelview.OnWheelChangedListener;
import com.drarinix.core.view.wheelview.WheelView;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.Region;

import java.util.List;

class CityWheelListener implements OnWheelChangedListener {
    final RegionPickerDialog owner;

    CityWheelListener(RegionPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if ( oldValue != newValue ) {
            Region city =  owner.cityAdapter.getRegionAt(newValue);
            if ( city != null ) {
                List<Region> areas = DBUtils.getRegionsByParentId(owner.getContext(), city.getRegion_id());
                owner.areaAdapter.setRegions(areas, true);
                owner.areaWheel.setCurrentItem(0);
            }
        }
    }
}
