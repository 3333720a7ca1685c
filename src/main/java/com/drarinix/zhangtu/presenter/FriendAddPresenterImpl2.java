/*
 * Checks a friend search term, refuses the signed-in user's own identifiers, and sends a search
 * whose SearchFriendCallback fills the shared contacts list. A click on a result either opens the
 * add-friend dialog or invites that contact to the view's current trip through InviteCallback.
 * resetClick reads contacts, which is only assigned when a search returns a non-empty list.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.InviteFriendView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class FriendAddPresenterImpl2 implements FriendAddPresenter {

	InviteFriendView view;

	public FriendAddPresenterImpl2(InviteFriendView view) {
		this.view = view;
	}

	@Override
	public void searchFriend(String close_friend_name) {
		if (TextUtils.isEmpty(close_friend_name)) {
			view.showToastMessage("关键词不能为空，请重新输入...", 3);
		}else{
			User user = SharedPreferencesUtil.getInstance().getUser();
			// Matching any one of username, mobile, email or invite code counts as searching for
			// oneself, so the edit box is cleared and no request is sent.
			if(close_friend_name.equals(user.username) ||
				close_friend_name.equals(user.mobile) ||
				close_friend_name.equals(user.email) ||
				close_friend_name.equals(user.inviteCode)	){

				view.showToastMessage("不能添加自己为好友，请重新输入...", 3);
				view.setEditEmpty();
				return;
			}
			BaseApi.searchUser(SharedPreferencesUtil.getInstance().getUid(),close_friend_name, "searchfriend", new SearchFriendCallback(this));

		}

	}

	@Override
	public void onAddClick(ContactAdd contact, int position) {
		// Mode 1 asks for confirmation through the dialog. Every other mode value goes straight to
		// a trip invitation.
		if (view.getCurentMode()==1) {
			view.showAddFriendDialog(contact, position);
			
		}else{
			inviteToTrip(contact,position);
		}
	}

	@Override
	public void resetClick(int position) {
		// The bounds check skips positions beyond the current result, e.g. position 5 after a
		// search returned 3 contacts.
		if (position < contacts.size()) {
			contacts.get(position).isClick = false;
			view.referenceAdapter();
		}
	}
	
	private void inviteToTrip(final ContactAdd contact, final int  position) {
		final Trip trip = view.getCurentTrip();
		User user = SharedPreferencesUtil.getInstance().getUser();
		// When the view has no current trip, nothing is sent and no message is shown.
		if (trip != null) {
			TripApi.inviteJoin(user.uid, user.username, trip.trip_id, contact.uid, "invitetotrip", new InviteCallback(this,position,contact,trip));
		}
	}

	ArrayList<ContactAdd> contacts;


}
