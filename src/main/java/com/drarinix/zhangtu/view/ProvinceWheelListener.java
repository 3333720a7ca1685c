/*
 * Keeps a RegionPickerDialog's city and area wheels in step with its province wheel. When the
 * selection changes, the province's cities go into the city adapter, then the first city's areas
 * go into the area adapter, and both wheels reset to their first entry.
 */
package com.drarinix.zhangtu.view;

import com.drarinix.core.view.wheelview.OnWheelChangedListener;
import com.drarinix.core.view.wheelview.WheelView;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.Region;

import java.util.List;

class ProvinceWheelListener implements OnWheelChangedListener {
    final RegionPickerDialog owner;

    ProvinceWheelListener(RegionPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if ( oldValue != newValue ) {
            Region provinceRegion = owner.provinceAdapter.getRegionAt(newValue);
            List<Region> cities = DBUtils.getRegionsByParentId(owner.getContext(), provinceRegion.getRegion_id());
            owner.cityAdapter.setRegions(cities, true);
            owner.cityWheel.setCurrentItem(0);

            // Requires a non-empty city list, because get(0) throws on an empty one.
            List<Region> areas = DBUtils.getRegionsByParentId(owner.getContext(), cities.get(0).getRegion_id());
            owner.areaAdapter.setRegions(areas, true);
            owner.areaWheel.setCurrentItem(0);
        }
    }

}
