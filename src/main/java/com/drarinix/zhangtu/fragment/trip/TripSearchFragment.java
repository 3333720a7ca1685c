/*
 * Lets the user search scenic areas and points of interest by keyword and add results to a trip.
 * Search results go through TripSearchCallback, and showSearchResult merges both lists into
 * TripPoi rows and marks which rows may be added. Adding goes through addPoiToTrip, and
 * handleAddResult handles the reply and updates the host's place list. The host, reached as
 * listener, supplies the location, the role token and the trip's places, and its observable pushes
 * location changes into update until releaseViews removes this observer.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.SearchActivity;
import com.drarinix.zhangtu.adapter.trip.TripPoiAdapter;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.SearchData;
import com.drarinix.zhangtu.bean.search.SearchPoiList;
import com.drarinix.zhangtu.bean.search.SearchScenicList;
import com.drarinix.zhangtu.bean.trip.TripPoiListData.TripPoi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.map.MapSearchApi;
import com.drarinix.zhangtu.mode.map.SearchParams;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TripSearchFragment extends TripPoiListBaseFragment implements Observer {
    private static final String TAG = TripSearchFragment.class.getSimpleName();
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    EditText searchInput;
    TripPoiAdapter adapter;
    private String tripId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        searchInput = (EditText) view.findViewById(R.id.editText_search);
    }

    @Override
    protected void initData(View view) {
        // Swiping is disabled; the spinner is driven from code through startRefresh and
        // stopRefresh.
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new TripSearchItemDecoration(this));
        adapter = new TripPoiAdapter();
        recyclerView.setAdapter(adapter);
        searchInput.requestFocus();
        // Runs 100 ms later, after focus was requested and the view has had a chance to lay out.
        searchInput.postDelayed(new ApplySearchKeywordRunnable(this), 100);
        // Arguments must be set; an empty trip_id is treated in showSearchResult like the admin
        // case.
        tripId = getArguments().getString("trip_id");
        // listener is used here without a null check, so the host must implement TripPoiStore.
        adapter.setLocation(listener.getCurrentLatlng());
        listener.getObservable().addObserver(this);
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    protected void setListener(View view) {
        view.findViewById(R.id.textview_right_menu).setOnClickListener(new TripSearchClickListener(this));
        final View searchButton = view.findViewById(R.id.imageView_search);
        searchButton.setOnClickListener(new SearchTextClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        adapter.setItemClickListener(new TripPoiItemClickListener(this));
    }

    @Override
    protected void releaseViews() {
        if (listener != null) {
            listener.getObservable().deleteObserver(this);
        }
    }

    void searchPoi(String keyword) {
        // One request asks for both result kinds ("1,2"); the tag is built from SearchActivity's
        // name.
        MapSearchApi.search(new SearchParams.Builder().keyword(keyword).searchType("1,2").build(),
                SearchActivity.class.getSimpleName() + "search", new TripSearchCallback(this));
    }

    public void showSearchResult(SearchData data) {
        // Scenic results come first, then points of interest; a null list is skipped.
        final List<TripPoi> list = new ArrayList<>();
        final List<SearchScenicList> scenicList = data.getScenicList();
        if (scenicList != null) {
            for (SearchScenicList s : scenicList) {
                TripPoi poi = new TripPoi();
                poi.fromSearchScenic(s);
                list.add(poi);
            }
        }

        final List<SearchPoiList> poiList = data.getPoiList();
        if (poiList != null) {
            for (SearchPoiList p : poiList) {
                TripPoi poi = new TripPoi();
                poi.fromSearchPoi(p);
                list.add(poi);
            }
        }
        // With token 1 or no trip id, rows already in the host's list are marked not addable,
        // matched through contains and so through TripPoi's equals. For any other token every row
        // is marked not addable.
        if (isAdmin() || TextUtils.isEmpty(tripId)) {
            List<TripPoi> pois = listener.getPois();
            if (pois != null && !pois.isEmpty()) {
                for (TripPoi p : list) {
                    if (pois.contains(p)) {
                        p.canAdd = false;
                    }
                }
            }
        } else {
            for (TripPoi p : list) {
                p.canAdd = false;
            }
        }

        // The adapter gets the role token, and its old rows are replaced wholesale before a full
        // redraw.
        adapter.setMode(listener.getToken());
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other payloads on the shared observable are ignored.
        if (data instanceof LatLng) {
            adapter.setLocation((LatLng) data);
        }
    }

    final boolean isAdmin() {
        return 1 == listener.getToken();
    }

    /**
     * Both post to the layout's queue and do nothing before initView has found the layout.
     */
    public void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.post(new ShowSearchRefreshRunnable(this));
        }
    }

    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.post(new HideSearchRefreshRunnable(this));
        }
    }

    /**
     * An empty reply, or one that does not parse as a successful BaseResponse, shows the failure
     * message. On success the place joins the host's list and loses its add option, and its row is
     * redrawn; the success message appears only when that row is still found in the adapter.
     */
    final void handleAddResult(String result, TripPoi data) {
        if (TextUtils.isEmpty(result)) {
            showMessageRes(R.string.add_poi_to_trip_failed);
        } else {
            final BaseResponse response = JsonUtil.fromJson(result, BaseResponse.class);
            if (response != null && response.isSuccess()) {
                listener.addPoi(data);
                data.canAdd = false;
                int index = adapter.indexOf(data);
                if (index != -1) {
                    adapter.notifyItemChanged(index);
                    showMessageRes(R.string.add_poi_to_trip_success);
                }
            } else {
                showMessageRes(R.string.add_poi_to_trip_failed);
            }
        }
    }

    void addPoiToTrip(TripPoi poi) {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        // The item id is sent as a string, and the callback carries the place so handleAddResult
        // updates that same object.
        TripApi.addTripDestination(tripId, uid, String.valueOf(poi.getItemId()), poi.getItemType(), TAG + "", new TripSearchRequestCallback(this, poi));
    }
}
