/*
 * Screen that shows the cached POI icons in a four-column grid for filtering. initData creates a
 * PoiFilterPresenter, fills the IconCache map if it is empty, copies its values into a list for
 * PoiFilterAdapter, and gives the adapter the presenter. The activity serves as the PoiFilterView,
 * so the presenter reaches it through getContext and closes it with finshSelf.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PoiFilterAdapter;
import com.drarinix.zhangtu.bean.MapTag;
import com.drarinix.zhangtu.mvp.presenter.PoiFilterPresenter;
import com.drarinix.zhangtu.mvp.view.PoiFilterView;
import com.drarinix.zhangtu.utils.IconCache;
import com.drarinix.zhangtu.view.CngToolBar;

import java.util.LinkedList;
import java.util.List;

public class PoiFilterActivity extends BaseBackActivity implements PoiFilterView {

    private Context activityContext;

    /**
     * The context must be an Activity, because the cast throws otherwise; the result goes back to
     * that activity's onActivityResult.
     */
    public static void luanch(Context context, int requestCode) {
        Intent intent = new Intent(context, PoiFilterActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.activity_poifilter);
    }

    private RecyclerView recyclerView;
    PoiFilterAdapter adapter;
    private PoiFilterPresenter presenter;

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview_filter);
    }

    @Override
    protected void initData() {
        presenter = new PoiFilterPresenter(this);
        List<MapTag.PoiEntity> poiIcons = new LinkedList<>();
        // Icons are loaded only when the shared map is empty, and the grid follows the map's
        // iteration order.
        if (IconCache.poiEntityMap.size() == 0){
            IconCache.getInstance().loadPoiIcons();
        }
        for (MapTag.PoiEntity entity : IconCache.poiEntityMap.values()) {
            poiIcons.add(entity);
        }

        adapter = new PoiFilterAdapter(this, poiIcons);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Four is the total span count per row; PoiFilterSpanListener decides how many spans each
        // position takes.
        manager.setSpanSizeLookup(new PoiFilterSpanListener(this));
        adapter.setPresenter(presenter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        CngToolBar toolbar = (CngToolBar) this.findViewById(R.id.toolbar);
        toolbar.setLeftListener(new PoiFilterBackListener(this));
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showLoaddingDialog() {

    }

    public void hideLoaddingDialog() {

    }

    @Override
    public void finshSelf() {
        PoiFilterActivity.this.finish();
    }
}
