/*
 * Operations the invite-contacts screen calls on its presenter: loading and uploading the phone's
 * address book, inviting phone or Sina contacts, resetting a row's click state, binding a Sina
 * account, sharing to a platform and forwarding activity results.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;

import com.drarinix.zhangtu.bean.player.CommonContactData;
import com.drarinix.zhangtu.service.SyncDataService;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ContactPageActions {
    public void requestPhoneData();
    public void uploadPhoneData();
    /** Declines the contact upload: nothing is sent and the phone list shows as empty. */
    public void clear();

    public void handleActivityResult(int requestCode, int resultCode, Intent data);
    public void syncContacts(SyncDataService syncDataService);
    public void inviteContact(CommonContactData dataBean, int position, boolean isSina);
    public void inviteSinaContact(CommonContactData dataBean, int position);
    public void sendInviteSms(CommonContactData dataBean, int position);
    /**
     * position indexes the flattened phone list, header and index rows included.
     */
    public void clearClickState(int position);
    public void clearSinaClickState(int position);
    public void bindSinaAccount();
    public void shareToPlatform(SHARE_MEDIA platform);
}
