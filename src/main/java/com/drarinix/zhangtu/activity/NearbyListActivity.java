/*
 * Shows a list of scenic spots and points of interest passed in by the caller, and keeps their
 * share counts and favourite marks current while the screen is open. start packs both lists into
 * the intent, initData reads them back and hands them to a NearbyAdapter, and a local broadcast
 * receiver edits the same Scenic and Poi objects before asking the adapter to redraw. The receiver
 * is registered in initData and unregistered in onDestroy.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.NearbyAdapter;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 景点附近，地图列表页面
 *
 */
public class NearbyListActivity extends ActivityLauncher implements View.OnClickListener {

    private CngToolBar toolBar;

    private RecyclerView recyclerView;

    private ArrayList<Scenic> scenics;

    private ArrayList<Poi> pois;

    private NearbyAdapter adapter;

    /**
     * Registered in initData and unregistered in onDestroy, so it only listens while this screen
     * exists.
     */
    private ShareReceiver shareReceiver;

    /**
     * Both lists travel as Serializable extras and either may be null; PoiMapActivity, for
     * example, passes null scenics and only a list of pois.
     */
    public static void start(Activity activity, ArrayList<Scenic> scenics, ArrayList<Poi> pois) {
        Intent intent = new Intent(activity, NearbyListActivity.class);
        intent.putExtra("scenics", scenics);
        intent.putExtra("pois", pois);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the local broadcast manager stops holding the
        // receiver once the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
    }

    @Override
    protected void initViews() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_near_by_list);

    }

    @Override
    protected void initData() {
        shareReceiver = new ShareReceiver();
        IntentFilter filter = new IntentFilter();
        // The share action is matched by this literal string, so senders must use exactly the same
        // text.
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.ACTION_FAVORITE_CHANGED);
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Gives 6dp of spacing between items, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dp2px(this, 6.0F)));
        //数据初始化
        scenics = (ArrayList<Scenic>) getIntent().getSerializableExtra("scenics");
        // The casts assume the extras were put in as ArrayLists, as start does.
        pois = (ArrayList<Poi>) getIntent().getSerializableExtra("pois");
        // The receiver below changes objects inside these same lists and then calls
        // notifyDataSetChanged for the changes to show.
        adapter = new NearbyAdapter(this, scenics, pois);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        toolBar.setLeftListener(new ToolBarLeftListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Handles two local broadcasts: a successful share, which bumps the share count of the
     * matching item, and a favourite change, which only needs a redraw.
     */
    class ShareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The isEmpty check comes before equals so a missing action does not reach equals on
            // this branch.
            if (!TextUtils.isEmpty(action) && action.equals("share_success_reference")) {
                //分享成功更新分享次数
                int item_type = intent.getIntExtra("item_type", -10);// 1景点/2兴趣
                String itemId = intent.getStringExtra("itemid");
                // The default of -10 matches neither 1 nor 2, so a share broadcast without
                // item_type changes nothing.
                if (item_type == 1 && scenics != null) {
                    for (Scenic scenic : scenics) {
                        // Every item whose id matches is updated, so duplicated ids in the list
                        // each get incremented.
                        if (scenic.scenic_id.equals(itemId)) {
                            // Both branches of the ternary give the old count plus one: 0 becomes
                            // 1 and 4 becomes 5.
                            scenic.scenic_share_cnt = scenic.scenic_share_cnt == 0 ? 1 : scenic.scenic_share_cnt + 1;
                        }
                    }
                    // The redraw runs even when no id matched.
                    adapter.notifyDataSetChanged();
                } else if (item_type == 2 && pois != null) {
                    for (Poi poi : pois) {
                        if (poi.poi_id.equals(itemId)) {
                            poi.poi_share_cnt = poi.poi_share_cnt == 0 ? 1 : poi.poi_share_cnt + 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (action.equals(AppContext.ACTION_FAVORITE_CHANGED)) {
                int favType = intent.getIntExtra("favType", -10); //2表示兴趣点
                // Only favourites of type 2 trigger a redraw; other types are ignored by this
                // screen.
                if (favType == 2) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }
}
