package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.fragment.trip.TripAddPoiMapFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts TripAddPoiMapFragment, which shows the given POIs on a map.
 */
public class TripAddPoiMapActivity extends BaseActivity {

    /**
     * The POIs travel under "poi" and the opening screen under "from" (1 trip list, 2 best scenic,
     * 3 best month, 4 nearby), the keys the fragment reads.
     */
    public static void launch(Context context, List<TripPoiListData.TripPoi> pois, int from) {
        Intent intent = new Intent(context, TripAddPoiMapActivity.class);
        intent.putExtra("poi", new ArrayList<>(pois));
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already holds the fragment.
        if (savedInstanceState == null) {
            naviToFragment(null, TripAddPoiMapFragment.class, getIntent().getExtras());
        }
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
}
