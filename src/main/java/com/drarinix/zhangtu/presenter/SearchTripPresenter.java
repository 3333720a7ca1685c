/*
 * Declares the search-by-invite-code action that a trip search screen hands to its presenter.
 */
package com.drarinix.zhangtu.presenter;

public interface SearchTripPresenter {

	void searchTrip(String inviteCode);

}
