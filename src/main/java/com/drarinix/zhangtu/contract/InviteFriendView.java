/*
 * Friend invite contract: the implementer supplies the current trip and mode, receives contact
 * additions, clears data or input, and shows an add-friend dialog for an item and its position.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.bean.trip.Trip;

import java.util.ArrayList;

public interface InviteFriendView extends BaseView {

    void setdata(ArrayList<ContactAdd> data);

    void referenceAdapter();

    Trip getCurentTrip();

    int getCurentMode();

    void cleardata();

    void setEditEmpty();

    void setInviteSuccessViewState(int state);

    void showAddFriendDialog(ContactAdd data, int position);
}
