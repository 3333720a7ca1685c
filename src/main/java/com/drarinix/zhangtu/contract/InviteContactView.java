/*
 * Contact invite contract: the implementer supplies the current trip and mode, receives phone and
 * Sina contact lists, refreshes either adapter, updates invite states, and shows sync or empty
 * prompts.
 */
package com.drarinix.zhangtu.contract;

import android.app.Dialog;

import com.drarinix.zhangtu.bean.player.CommonContactData;

import java.io.Serializable;
import java.util.ArrayList;

public interface InviteContactView extends BaseView {

    /**
     * Returns a Serializable, whereas InviteFriendView returns a Trip.
     */
    Serializable getCurentTrip();

    int getCurentMode();

    void setPhonedata(ArrayList<CommonContactData> data);

    void setSinadata(ArrayList<CommonContactData> data);

    void referenceAdapter();

    void referenceSinaAdapter();

    void setInviteSuccessViewState(int state);

    void inviteSinaSuccessViewState(int state);

    void showSyscContactDialog();

    void showPhoneEmpty();

    Dialog getLoaddingDialog();
}
