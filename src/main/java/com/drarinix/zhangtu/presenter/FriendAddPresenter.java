/*
 * Declares the actions a friend-adding screen hands to its presenter: search by keyword, add or
 * invite a result row, and reset a row's click state.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.player.ContactAdd;

public interface FriendAddPresenter {

	void searchFriend(String name);

	void onAddClick(ContactAdd contact, int position);
	void resetClick(int position);
}
