package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Address;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.Region;

/**
 * One delivery address in the settings list: name, phone and full address, with a mark for the
 * default one and an edit button that opens the address editor. Created with an Activity.
 */
public class AddressItemView extends LinearLayout {

    final Activity context;
    Address address;

    private final TextView nameView;
    private final TextView mobileView;
    private final TextView addressView;
    private final TextView defaultView;

    public AddressItemView(Context context) {
        super(context);
        this.context = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.item_address, this, true);
        nameView = (TextView) findViewById(R.id.textView_address_name);
        mobileView = (TextView) findViewById(R.id.textView_address_mobile);
        addressView = (TextView) findViewById(R.id.textView_address_detail);
        defaultView = (TextView) findViewById(R.id.textView_address_default);
        View editView = findViewById(R.id.imageView_address_edit);
        editView.setOnClickListener(new EditAddressClickListener(this));
    }

    public void setData(Address address) {
        this.address = address;
        nameView.setText(address.realname);
        mobileView.setText(address.mobile);
        addressView.setText(join(regionName(address.province), regionName(address.city),
                regionName(address.district), address.address));
        defaultView.setVisibility("1".equals(address.is_default) ? VISIBLE : GONE);
    }

    public Address getData() {
        return address;
    }

    /** The address keeps region ids; the list shows their names from the local region table. */
    private String regionName(String regionId) {
        Region region = regionId == null ? null : DBUtils.getRegionById(getContext(), regionId);
        return region == null ? regionId : region.getRegion_name();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
