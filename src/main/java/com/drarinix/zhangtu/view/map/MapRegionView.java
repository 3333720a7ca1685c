/*
 * A drop-down panel of regions fetched from ApiService, plus a fixed "around" entry, holding the
 * current region. A tap on any entry goes through selectRegion, which reports a change only when
 * the region id differs and always hides the panel. Region data is requested at construction. It
 * is requested again on show or attach while the list is empty, and cancelled on detach. The
 * response goes to RegionDataSubscriber on the main thread. As the LoadingView2, it toggles the
 * loading layout and ignores toast requests.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.ApiService;
import com.drarinix.zhangtu.bean.db.Region;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.LoadingView2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图 => 内部景区区域切换
 * <p/>
 * - RecyclerView + Callback + Listener
 * - 1 请求数据并显示 等待动画
 * - 2 保存当前选中项
 */
public class MapRegionView extends LinearLayout implements LoadingView2 {

    // 列表数据
    RegionAdapter adapter;

    private LinearLayout loadingLayout;

    private RecyclerView recyclerView;

    /**
     * Starts as the around region, so picking around first produces no onRegionChanged.
     */
    private Region currentRegion = Region.getAroundRegion();

    private Subscription regionSubscription;

    private RegionListener listener;


    public MapRegionView(Context context) {
        super(context);
        initViews(context);
        initList(context);

    }

    public MapRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initList(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        // render
        setBackgroundColor(Color.WHITE);
        // attachToRoot is true, so the ids below are found among this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_map_region, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        // listener
        findViewById(R.id.layout_around).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRegion(Region.getAroundRegion());
            }
        });
    }

    /**
     * Must run after initViews, since it uses the recyclerView found there. The first fetch starts
     * here.
     */
    private void initList(Context context) {
        adapter = new RegionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        getRegionData();
    }

    public void setRegionListener(RegionListener l) {
        listener = l;
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
    }


    @Override
    public void toastMessage(String msg, int duration) {
    }

    private void selectRegion(Region region) {
        // Regions are compared by id, so two null ids count as equal. For example, tapping around
        // while around is current skips onRegionChanged but still hides the panel.
        if (!TextUtils.equals(region.getRegion_id(), currentRegion.getRegion_id())) {
            currentRegion = region;
            if (listener != null) {
                listener.onRegionChanged(currentRegion);
            }
        }
        hide();
    }

    public Region getRegion() {
        return currentRegion;
    }

    public void show() {
        setVisibility(VISIBLE);
        // This refetches even if a request is running, because getRegionData cancels it first.
        if (adapter.getItemCount() == 0) {
            getRegionData();
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    public void hide() {
        // INVISIBLE keeps the panel's layout space, and toggle treats anything but VISIBLE as
        // hidden.
        setVisibility(INVISIBLE);
        if (listener != null) {
            listener.onHide();
        }

    }

    public void toggle() {
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    private void getRegionData() {
        // Cancels the previous request so only the newest response is delivered.
        if (regionSubscription != null && !regionSubscription.isUnsubscribed()) {
            regionSubscription.unsubscribe();
        }
        regionSubscription = ApiService.getInstance().getRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegionDataSubscriber(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unlike show, this skips a running request, so attaching right after construction does
        // not repeat the first fetch.
        if (adapter.getItemCount() == 0
                && (regionSubscription == null || regionSubscription.isUnsubscribed())) {
            getRegionData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops delivery of a response to a view that is off screen.
        if (regionSubscription != null && !regionSubscription.isUnsubscribed()) {
            regionSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    //=========================== DataSource ======================////

    class RegionViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        /**
         * Rewritten on every bind. The click handler reads it at click time, so a recycled holder
         * selects the region it currently shows.
         */
        Region region;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.textView_name);
            nameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRegion(region);
                }
            });
        }

        public void bindRegion(Region region) {
            this.region = region;
            nameText.setText(region.getRegion_name());
        }
    }

    class RegionAdapter extends RecyclerView.Adapter {

        private ArrayList<Region> regions = new ArrayList<>();

        public RegionAdapter() {}

        /**
         * Copies into the adapter's own list, so later changes to the caller's list have no
         * effect. An empty list makes show fetch again.
         */
        public void setRegions(List<Region> regions) {
            this.regions.clear();
            this.regions.addAll(regions);
            notifyDataSetChanged();
        }

        public RegionViewHolder createHolder(ViewGroup p, int vt) {
            // Inflated against the parent for its layout params but not attached; the RecyclerView
            // adds it itself.
            return new RegionViewHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_map_region, p, false));
        }

        public void bindHolder(RegionViewHolder h, int pos) {
            h.bindRegion(regions.get(pos));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RegionViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return regions.size();
        }
    }

    /**
     * onRegionChanged fires only on a real id change, while onShow and onHide fire on every show
     * or hide.
     */
    public interface RegionListener {
        void onRegionChanged(Region region);

        void onShow();

        void onHide();
    }
}
