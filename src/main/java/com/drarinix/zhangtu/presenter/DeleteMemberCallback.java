/*
 * Receives the reply to a member-removal request. It shows the loading dialog when the request
 * starts. On failure or success it hands a DeleteMemberNetFailedTask or a DeleteMemberParseTask to
 * view.runOnUi, so those steps run wherever the view runs them. The member and its positions
 * travel with the callback so the parse task can report which row was affected.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;

class DeleteMemberCallback implements RequestCallback {

	/**
	 * The member, group position and child position are passed back unchanged to view.showMember
	 * when the removal succeeds.
	 */
	final MemberManagerData.Members member;
	final int groupPosition;
	final int childPosition;
	final TripMembersPresenter presenter;
	
	DeleteMemberCallback(TripMembersPresenter presenter, MemberManagerData.Members member, int groupPosition, int childPosition){
		this.member=member;
		this.groupPosition=groupPosition;
		this.childPosition=childPosition;
		this.presenter=presenter;
	}
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new DeleteMemberNetFailedTask(this));
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.runOnUi(new DeleteMemberParseTask(this, response));
	}

}
