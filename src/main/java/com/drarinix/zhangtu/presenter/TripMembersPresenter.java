/*
 * Sends the trip-member requests for a MemberManagerView, each tagged with its own name. Each
 * request gets a callback that carries this presenter and any values the result needs, such as
 * positions or the trip. The callbacks reach back into view to show dialogs and results. Every
 * request uses the user id read when the presenter was built.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.MemberManagerView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class TripMembersPresenter implements TripMembersActions {

	MemberManagerView view;
	private String userId;	//登录用户id
	
	public TripMembersPresenter(MemberManagerView view){
		this.view=view;
		
		
		// Read once here, so a later change to the stored uid does not reach this presenter.
		userId=SharedPreferencesUtil.getInstance().getUid();
	}
	
	@Override
	public void loadMembers(String tripId) {
		
		TripApi.getMembers(userId, tripId, "members", new MembersLoadCallback(this));
	}

	@Override
	public void handleJoin(String memberId, String result, String memberName, String tripId, int handleType, int position) {
		
		TripApi.doJoin(userId, memberId, result, memberName, tripId, "handle_join", new HandleJoinCallback(this, result, tripId, handleType, position));
	}

	@Override
	public void deleteMember(String tripId, MemberManagerData.Members member, int groupPosition, int childPosition) {

		// Only member.uid goes to the server; the whole member object and its positions ride on
		// the callback for the view update.
		TripApi.reject(userId, tripId, member.uid, "del_member", new DeleteMemberCallback(this, member, groupPosition, childPosition));
	}

	@Override
	public void quitTrip(String tripId) {
		TripApi.quit(tripId, userId, "quit_trip", new QuitTripCallback(this));
		
	}

	@Override
	public void joinTrip(Trip trip, String hello) {
		
		// The Trip itself is handed to TripJoinCallback, while the request carries only its
		// trip_id.
		TripApi.userJoin(trip.trip_id,userId, hello, "join_trip", new TripJoinCallback(this, trip));
	}

}
