/*
 * Shows a trip's points of interest in a RecyclerView, with pull-to-refresh, a search entry and an
 * empty-state view. The poi list itself is held by listener, inherited from
 * TripPoiListBaseFragment: the adapter is given listener.getPois(), and this fragment observes
 * listener.getObservable(). update reacts to each published change by notifying the adapter. A
 * PoiListPresenter loads the pois, and its results arrive through the TripPoiView methods, which
 * pass pois to listener rather than to the adapter. Observation is added in initData and removed
 * in onDestroy.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.adapter.trip.PoiListAdapter;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripOp;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.contract.TripPoiView;
import com.drarinix.zhangtu.presenter.PoiListPresenter;
import com.drarinix.zhangtu.presenter.PoiListView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TripListPoiFragment extends TripPoiListBaseFragment implements View.OnClickListener, TripPoiView, SwipeRefreshLayout.OnRefreshListener, Observer {
    private static final String logTag = TripListPoiFragment.class.getSimpleName();

    private CngToolBar toolBar;
    private TextView searchText;
    private ImageButton searchButton;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    private LoadingDialog2 loadingDialog;
    PoiListView presenter;
    PoiListAdapter adapter;
    private View searchContainer;
    private View emptyView;
    private Trip trip;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter takes the list returned by listener.getPois(). TripListPoiRefreshTask is
        // then posted on the RecyclerView with a 300 ms delay.
        adapter.setItems(listener.getPois());
        recyclerView.postDelayed(new TripListPoiRefreshTask(this), 300L);
    }

    private void readTrip() {
        // The "trip" argument is required here, because its fields are read straight away.
        trip = (Trip) getArguments().getSerializable("trip");
        // Search is hidden unless is_members is 1, and that same value is passed on to listener as
        // its token.
        if (trip.is_members != 1) {
            searchContainer.setVisibility(View.GONE);
        }
        listener.setToken(trip.is_members);
        // Pull-to-refresh is turned off for a trip with no id.
        if (TextUtils.isEmpty(trip.trip_id)) {
            swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with addObserver in initData, so updates stop reaching this fragment once it
        // is destroyed.
        listener.getObservable().deleteObserver(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_poi_list, container, false);
    }

    @Override
    protected void initView(View view) {
        toolBar = (CngToolBar) view.findViewById(R.id.title_bar);
        searchText = (TextView) view.findViewById(R.id.edit_search);
        searchButton = (ImageButton) view.findViewById(R.id.btn_search);
        recyclerView = (RecyclerView) view.findViewById(R.id.trip_search_recyclerview);
        recyclerView.addItemDecoration(new TripListPoiItemDecoration(this));
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe);
        // Applies the same rule as readTrip, but it only takes effect if trip has already been
        // read when the views are looked up.
        if(trip!=null&& TextUtils.isEmpty(trip.trip_id)){
            swipeRefresh.setEnabled(false);
        }
        searchContainer = view.findViewById(R.id.search_container);
        loadingDialog = new LoadingDialog2(getActivity());
        emptyView = view.findViewById(R.id.trip_empty);
    }

    @Override
    protected void initData(View view) {
        readTrip();
        presenter = new PoiListPresenter(this);
        presenter.setTrip(trip);
        // The adapter gets the presenter, and its centre starts at listener's current location
        // until a LatLng update replaces it.
        adapter = new PoiListAdapter(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        listener.getObservable().addObserver(this);
        adapter.setCenter(listener.getCurrentLatlng());
    }

    @Override
    protected void setListener(View view) {
        toolBar.setLeftListener(new TripListPoiBackListener(this));
        toolBar.setRightListener(new TripListPoiAddClickListener(this));
        searchText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_search:
            case R.id.btn_search:
                openSearch();
                break;
        }
    }

    private void openSearch() {
        Bundle tripBundle = new Bundle();
        tripBundle.putString("trip_id", trip.trip_id);
        // Opens TripSearchFragment with the trip id as its only argument.
        navigateTo(this, TripSearchFragment.class, tripBundle, BaseActivity.OP.ADD, true, false);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh gesture reloads the pois through the presenter.
        presenter.loadPois();
    }

    @Override
    public void showLoaddingDialog() {
        // Which indicator is used depends on swipeRefresh.isRefreshing(). hideLoaddingDialog uses the same
        // test, so it closes the indicator that was opened.
        if (!swipeRefresh.isRefreshing()) {
            loadingDialog.show();
        } else {
            swipeRefresh.post(new TripListPoiStartRefreshTask(this));
        }
    }

    @Override
    public void hideLoaddingDialog() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.post(new TripListPoiStopRefreshTask(this));
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Handles three kinds of data: a TripOp for a single item, a List for a full reload and a
        // LatLng for a new centre. Null data is ignored, and the empty view is rechecked after
        // every non-null change.
        if (data != null) {
            if (data instanceof TripOp) {
                TripOp op = (TripOp) data;
                // what 1 notifies a removal at op.position, skipped when position is -1, and what
                // 0 notifies an insertion at the top. For any TripOp, the trip reference broadcast
                // is sent only when the trip has an id, and the adapter's item count is sent in
                // every case.
                if (op.what == 1) {
                    if (op.position != -1) {
                        adapter.notifyItemRemoved(op.position);
                    }
                } else if (op.what == 0) {
                    recyclerView.scrollToPosition(0);
                    adapter.notifyItemInserted(0);
                }
                if(trip!=null&&!TextUtils.isEmpty(trip.trip_id)){
                    AppContext.sendTripReference(getActivity());
                }
                AppContext.sendRefreshTripRecordTripNum(getActivity(),adapter.getItemCount());
            } else if (data instanceof List) {
                adapter.notifyDataSetChanged();
            } else if (data instanceof LatLng) {
                adapter.setCenter((LatLng) data);
                adapter.notifyDataSetChanged();
            }
            clearPoiList();
        }
    }

    @Override
    public void showTripPoiList(TripPoiListData data) {
        // The response token sets the adapter's mode. The new pois are handed to listener, which
        // holds the list the adapter shows.
        adapter.setMode(data.token);
        List<TripPoiListData.TripPoi> list = data.getList();
        listener.addPois(list);
        clearPoiList();
    }

    @Override
    public void showTripPoi(TripPoiListData.TripPoi poi) {
        // Deletion also goes through listener. The count sent afterwards is whatever the adapter
        // reports at that moment.
        listener.deletePoi(poi);
        AppContext.sendRefreshTripRecordTripNum(getActivity(),adapter.getItemCount());
    }

    @Override
    public void clearPoiList() {
        // The empty view shows when the adapter has no list or an empty one, e.g. after the last
        // poi is removed.
        if(adapter.getItems()==null||adapter.getItems().size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
