/*
 * Receives the reply to a decision on a join request. It shows the loading dialog on start and
 * hands failure or the reply to view.runOnUi as a HandleJoinNetFailedTask or a
 * HandleJoinParseTask. On success the four stored values go unchanged to view.showInviteResult.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class HandleJoinCallback implements RequestCallback {

	/**
	 * These values reach the view exactly as the presenter passed them to the constructor.
	 */
	final String memberId;
	final String memberName;
	final int handleType;
	final int position;
	
	final TripMembersPresenter presenter;
	
	HandleJoinCallback(TripMembersPresenter presenter, String memberId, String memberName, int handleType, int position){
		this.memberId=memberId;
		this.memberName=memberName;
		this.handleType=handleType;
		this.position=position;
		this.presenter=presenter;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new HandleJoinNetFailedTask(this));
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.runOnUi(new HandleJoinParseTask(this, response));
	}

}
