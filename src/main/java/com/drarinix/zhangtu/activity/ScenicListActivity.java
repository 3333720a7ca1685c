/*
 * Lists scenic spots in a RecyclerView backed by the static AppContext.scenics, which luanch fills
 * and onDestroy clears once the screen is finishing. A local broadcast receiver is registered in
 * initData and unregistered in onDestroy. A share success for a listed spot raises that spot's
 * share count in place and redraws the list, and a favourite success of type 2 only redraws it.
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
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.ScenicArrayAdapter;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * The list screen reads its data from the static AppContext.scenics; the intent carries a copy for a
 * screen made again in a new process.
 */
public class ScenicListActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Nothing happens for a null or empty list; otherwise the same list object becomes the static
     * data and is also sent as the "scenics" extra.
     */
    public static void luanch(Activity ctx, ArrayList<Scenic> scenic) {
        int count = 0;
        if (scenic != null) {
            count += scenic.size();
        }
        if (count > 0) {
            AppContext.scenics = scenic;
            ctx.startActivity(new Intent(ctx, ScenicListActivity.class).putExtra("scenics", scenic));
        }
    }

    private CngToolBar toolBar;
    private RecyclerView recyclerView;
    private ScenicArrayAdapter adapter;
    private SharedPreferencesUtil prefs;
    private ScenicActionReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered in every case, matching the registration made in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        // clear() empties the same list object the caller passed to luanch before the reference is
        // dropped. A turn keeps them for the screen made again.
        if (isFinishing() && AppContext.scenics != null && AppContext.scenics.size() > 0) {
            AppContext.scenics.clear();
            AppContext.scenics = null;
        }
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_near_by_list);
    }

    @Override
    protected void initData() {
        prefs = SharedPreferencesUtil.getInstance();

        receiver = new ScenicActionReceiver();
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach onReceive: "share_success_reference" and the app's
        // favourite-success action.
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) DisplayUtil.dpToPx(this, 8)));
        if (AppContext.scenics == null) { // made again in a new process: the static list is gone
            AppContext.scenics = (ArrayList<Scenic>) getIntent().getSerializableExtra("scenics");
        }
        // The adapter receives the static list itself, so counts the receiver changes in place
        // appear after notifyDataSetChanged.
        adapter = new ScenicArrayAdapter(this, AppContext.scenics);
        recyclerView.setAdapter(adapter);
    }

    class ScenicActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("share_success_reference")) {
                // -10 is the fallback when the extra is missing, so only an explicit item type 1
                // touches the list. Every spot whose scenic_id equals itemid gets its share count
                // raised by one, and then the whole list is redrawn.
                int itemType = intent.getIntExtra("item_type", -10);
                String itemId = intent.getStringExtra("itemid");
                if (itemType == 1) {
                    for (Scenic scenic : AppContext.scenics) {
                        if (scenic.scenic_id.equals(itemId))
                            scenic.scenic_share_cnt++;
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (action.equals(AppContext.INTENT_ACTION_FAV_SUCCESS)) {
                // Only favType 2 triggers a redraw; no counts are changed on this path.
                int type = intent.getIntExtra("favType", -10);
                if (type == 2)
                    adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setListener() {
        // The back menu goes through ScenicListBackClick rather than this class's onClick.
        toolBar.setLeftListener(new ScenicListBackClick(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
