/*
 * Declares the trip-list loads: another user's paged trips, with a refresh flag, and the current
 * user's own trips.
 */
package com.drarinix.zhangtu.presenter;

public interface TripListActions {

	void loadOtherTrips(String uid, int page, int count, boolean isRefresh);
	void loadMyTrips(int page, int count);
}
