/*
 * Sends the trip-list requests for a TripListView. Another user's list goes out under a key unique
 * to this presenter and is handled by OtherTripsCallback, which receives the page and refresh
 * flag. The user's own list uses the fixed key "mytrip" and is handled by MyTripsCallback.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.TripListView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class TripListPresenter implements TripListActions {

	
	TripListView view;
	
	public TripListPresenter(TripListView view){
		this.view=view;
	}
	
	@Override
	public void loadOtherTrips(String uid, int page, int count, boolean isRefresh) {
	
		TripApi.getTripList(uid, SharedPreferencesUtil.getInstance().getUid(), page, count,
				"othertrip@" + hashCode(), new OtherTripsCallback(this, page, isRefresh)); // this list's own key: two users' lists reloading at once would drop one's reply
	}

	@Override
	public void loadMyTrips(int page, int count) {
		
		// Passes an empty first argument together with the stored uid; the page and count
		// arguments are forwarded unchanged.
		TripApi.getTripList("", SharedPreferencesUtil.getInstance().getUid(), page, count,
				"mytrip", new MyTripsCallback(this));
	}

}
