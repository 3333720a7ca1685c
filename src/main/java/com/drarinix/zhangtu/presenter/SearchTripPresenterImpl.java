/*
 * Sends the entered invite code with the stored uid to the trip search. SearchTripCallback updates
 * the screen through this presenter's view field.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.SearchView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class SearchTripPresenterImpl implements SearchTripPresenter {

	public SearchView view;

	public SearchTripPresenterImpl(SearchView view) {
		this.view = view;
	}

	@Override
	public void searchTrip(String inviteCode) {
		TripApi.searchInviteCode(inviteCode,
				SharedPreferencesUtil.getInstance().getUid(), "searchtrip", new SearchTripCallback(this));
	}

}
