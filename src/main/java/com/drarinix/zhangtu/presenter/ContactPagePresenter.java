/*
 * Drives the invite-contacts screen: it fetches or uploads the phone address book, fetches Sina
 * friends once a Sina token is known, and invites a row either to the current trip (mode 0) or as
 * a friend (mode 1) by server request, SMS, Sina post or platform share. Network and SDK replies
 * go to separate callback classes that reach back into the package-private view, phoneContacts,
 * sinaContacts and sinaLoaded fields and turn server data into rows with buildContactList. Share
 * and invite texts are fixed in the constructor from the view's mode and trip, so a later change
 * to either is not reflected in them.
 */
package com.drarinix.zhangtu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.player.AddFriendDialog;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.player.CommonContactData;
import com.drarinix.zhangtu.bean.player.Contact;
import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.bean.player.ContactInvite;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.InviteContactView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.utils.ContactsUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ContactPagePresenter implements ContactPageActions{

    /**
     * Shared with the callback classes, which call it directly for dialogs, toasts and list
     * updates.
     */
    InviteContactView view;

    /**
     * Filled only by SinaFriendsCallback and null until then, so clearSinaClickState needs a
     * completed Sina load.
     */
    ArrayList<CommonContactData> sinaContacts;
    /**
     * Set by PhoneSyncCallback or PhoneUploadCallback from a successful reply; clearClickState
     * indexes it and needs it non-null.
     */
    ArrayList<CommonContactData> phoneContacts;

    private UMShareAPI shareApi = null;

    /**
     * Set true by SinaFriendsCallback only when the reply held data, so an empty or failed load
     * lets bindSinaAccount fetch again.
     */
    boolean sinaLoaded = false;

    /**
     * Both texts stay empty for any mode other than 0 or 1.
     */
    private String shareTitle = "";
    private String inviteText ="";
    public ContactPagePresenter(InviteContactView view) {
        this.view = view;
        // Hands the view's loading dialog to the UMeng SDK's Config before any share or auth runs.
        Config.dialog = view.getLoaddingDialog();
        shareApi = UMShareAPI.get(view.getUIContext());
        initShareText();
    }
    /**
     * Mode 0 needs a non-null current trip and mode 1 a stored user, or the field reads throw.
     * Mode 0 embeds the trip's invite_url, mode 1 the user's new_invite_url, while shareToPlatform
     * targets the user's invite_url instead.
     */
    private void initShareText(){
        User user = SharedPreferencesUtil.getInstance().getUser();
        Trip trip = (Trip) view.getCurentTrip();
        switch (view.getCurentMode()){
            // invite to a trip
            case 0:
                shareTitle = "下载安装掌途，加入“" + trip.trip_name + "”行程。";
                inviteText = "我创建了\"" + trip.trip_name +
                        "\"行程,邀请你加入。点击链接,一起开始去玩吧！" +
                        trip.invite_url;
                break;
            // invite as a friend
            case 1:
                shareTitle = "下载安装掌途，加我为玩伴。";
                inviteText = "掌途这个应用很不错,强烈推荐！点击链接,加我为玩伴吧！" +
                        user.new_invite_url;
                break;
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // UMeng completes Sina authorisation and share callbacks only when the hosting activity's
        // results are passed to it.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    public void syncContacts(SyncDataService syncService){
        // The key is the user's uid and the value the upload time that PhoneUploadCallback stores;
        // 0 means no successful upload is recorded.
        long lastSync = SharedPreferencesUtil.getInstance().getLong(SharedPreferencesUtil.getInstance().getUid());
        if(lastSync == 0){
            // No upload recorded yet: the view asks before anything is sent.
            view.showSyscContactDialog();
        }else{
            // Already uploaded once: fetch the server's matched list without re-sending the
            // address book.
            requestPhoneData();
        }
    }

    @Override
    public void requestPhoneData() {
        // PhoneSyncCallback shows the dialog, saves the raw reply and builds phoneContacts from
        // it.
        UserApi.getMobileBook(SharedPreferencesUtil.getInstance().getUid(), "requestphonedata",new PhoneSyncCallback(this));
    }

    @Override
    public void uploadPhoneData(){
        // Reads the whole address book into JSON and sends it; PhoneUploadCallback records the
        // time on success so later visits take the request path in syncContacts.
        String sync_data = ContactsUtil.getPhoneContactsJson(view.getUIContext());
        UserApi.uploadMobileBook(SharedPreferencesUtil.getInstance().getUid(),
                sync_data,
                1,
                "uploadphone",
                new PhoneUploadCallback(this));
    }

    @Override
    public void clear() {
        // "Not now" on the upload question: no contacts leave the device.
        view.showPhoneEmpty();
    }

    /**
     * Mode 0 sends a trip invitation for the row's uid; mode 1 opens AddFriendDialog for that uid;
     * any other mode does nothing.
     */
    public void inviteContact(final CommonContactData dataBean, final int position, final boolean isSina){
        switch (view.getCurentMode()){
            case 0:
                inviteToTrip(dataBean,position,isSina);
                break;
            case 1:
                AddFriendDialog dialog =  new AddFriendDialog((Activity)view.getUIContext(),dataBean.uid);
                dialog.setNegativeText("暂不添加");
                dialog.setPositiveText("立即添加");
                // The row position is handed to the dialog as its source mode;
                // InviteSuccessCallback marks whatever position the dialog reports.
                dialog.setSourceMode(position);
                dialog.setResultListener(new InviteSuccessCallback(this, isSina));
                dialog.show();
                break;
        }
    }

    private void inviteToTrip(final CommonContactData dataBean, final int position, final boolean isSina) {
        Trip trip = (Trip) view.getCurentTrip();
        User user = SharedPreferencesUtil.getInstance().getUser();
        // Without a current trip nothing is sent and no message is shown.
        if(trip != null) {
            // The callback keeps the row and trip so its success toast can name both.
            TripApi.inviteJoin(user.uid,
                    user.username,
                    trip.trip_id, dataBean.uid, "invitetotrip", new TripInviteCallback(this, isSina, position, dataBean, trip));
        }
    }

    @Override
    public void sendInviteSms(CommonContactData dataBean, int position){
        // Opens the SMS composer addressed to the row's mobile number with inviteText as the body.
        Intent i= new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + dataBean.mobile));
        i.putExtra("sms_body", inviteText);
        view.getUIContext().startActivity(i);
        // The row is marked invited as soon as the composer starts, whether or not the message is
        // then sent.
        view.setInviteSuccessViewState(position);
    }


    public void clearClickState(int position){
        // position counts header and index rows too, as laid out by buildContactList.
        phoneContacts.get(position).isClick = false;
        view.referenceAdapter();
    }

    public void bindSinaAccount(){
        // Either value missing means Sina is not authorised yet, so authorise first; AuthCallback
        // then stores both and loads friends.
        if (TextUtils.isEmpty(AppContext.accesstoken) || TextUtils.isEmpty(AppContext.openid)) {
            if (shareApi.isInstall((Activity) view.getUIContext(), SHARE_MEDIA.SINA)) {
                // The dialog stays up until SinaFriendsCallback, or an auth error or cancel, hides
                // it.
                view.showLoaddingDialog();
                shareApi.doOauthVerify((Activity) view.getUIContext(), SHARE_MEDIA.SINA, new AuthCallback());
            } else {
                view.showToastMessage(view.getUIContext().getString(R.string.str_third_platform_empty), 3);
            }
        } else {
            // Already authorised: fetch friends only if no successful load has happened yet.
            if(!sinaLoaded) loadSinaFriends();
        }
    }

    public void inviteSinaContact(CommonContactData dataBean, int position){
        // The post is the invite text followed by " @" and the friend's name, so the friend is
        // mentioned in it.
        shareToSina(inviteText + " @" + dataBean.name, position);
    }

    public void clearSinaClickState(int position){
        sinaContacts.get(position).isClick = false;
        view.referenceSinaAdapter();
    }

    private void loadSinaFriends() {
        // Uses the Sina uid and token kept in AppContext; SinaFriendsCallback turns the reply into
        // sinaContacts.
        BaseApi.getWeiboList(SharedPreferencesUtil.getInstance().getUid(),
                AppContext.openid,
                AppContext.accesstoken,
                "sinafriends", new SinaFriendsCallback(this));

    }


    /**
     * Shares the screen's invitation link, shareTitle as text and the share_185 icon to any
     * platform; the link is the trip's invite_url in mode 0 and the user's invite_url in mode 1.
     */
    @Override
    public void shareToPlatform(SHARE_MEDIA platform) {
        view.showLoaddingDialog();
        UMImage share_icon = new UMImage(view.getUIContext(), R.drawable.share_185);
        ShareAction shareAction = new ShareAction((Activity) view.getUIContext());
        switch (view.getCurentMode()) {
            case 0:
                shareAction.withTargetUrl(((Trip)view.getCurentTrip()).invite_url);
                break;
            case 1:
                shareAction.withTargetUrl(SharedPreferencesUtil.getInstance().getUser().invite_url);
                break;
        }
        shareAction.withText(shareTitle);
        shareAction.setPlatform(platform);
        // QQ gets a fixed title while every other platform gets shareTitle.
        if (platform == SHARE_MEDIA.QQ) {
            shareAction.withTitle("掌途");
        }else{
            shareAction.withTitle(shareTitle);
        }
        shareAction.withMedia(share_icon);
        // ShareCallback hides the loading dialog on success, error and cancel alike.
        shareAction.setCallback(new ShareCallback());
        shareAction.share();
    }

    /**
     * Like shareToPlatform but always to Sina, with the given text as both text and title, and
     * SinaShareCallback marking the row at position after a Sina result.
     */
    public void shareToSina(final String text, final int position) {
        view.showLoaddingDialog();
        UMImage share_icon = new UMImage(view.getUIContext(), R.drawable.share_185);
        ShareAction shareAction = new ShareAction((Activity) view.getUIContext());
        switch (view.getCurentMode()) {
            case 0:
                shareAction.withTargetUrl(((Trip)view.getCurentTrip()).invite_url);
                break;
            case 1:
                shareAction.withTargetUrl(SharedPreferencesUtil.getInstance().getUser().invite_url);
                break;
        }
        shareAction.withText(text);
        shareAction.setPlatform(SHARE_MEDIA.SINA);
        shareAction.withTitle(text);
        shareAction.withMedia(share_icon);
        shareAction.setCallback(new SinaShareCallback(this, position));
        shareAction.share();
    }

    // item types: 0 = section header, 1 = pinyin index, 2 = contact
    ArrayList<CommonContactData> buildContactList(Contact data) {
        // Flattens the reply into adapter rows: an optional add section, then an optional invite
        // section sorted by py with an index row before each new py. For two add users and invites
        // with py Z, L, L it yields header, add, add, header, index L, contact, contact, index Z,
        // contact. The first contact under each index row, and the first add entry, get isShowLine
        // false. A reply with both lists null or empty gives an empty list.
        ArrayList<CommonContactData> contacts = new ArrayList<>();
        if (data.add_list != null && data.add_list.size() > 0) {
            CommonContactData dataBean_ = new CommonContactData();
            dataBean_.name = "可添加的";
            dataBean_.itemType = 0;
            contacts.add(dataBean_);
            for (int i = 0; i < data.add_list.size(); i++) {
                ContactAdd contactAdd = data.add_list.get(i);
                // Null add entries are skipped and produce no row.
                if (contactAdd != null) {
                    CommonContactData dataBean = new CommonContactData();
                    dataBean.name = contactAdd.username;
                    dataBean.itemType = 2;
                    dataBean.avatar = contactAdd.avatar;
                    dataBean.description = contactAdd.description;
                    dataBean.gender = contactAdd.gender;
                    dataBean.uid = contactAdd.uid;
                    dataBean.is_friend = contactAdd.is_friend;
                    // i is the add_list index, so only the entry at index 0 drops its divider.
                    if (i == 0)
                        dataBean.isShowLine = false;
                    contacts.add(dataBean);
                }
            }
        }
        if (data.invite_list != null && data.invite_list.size() > 0) {
            // Sorts data.invite_list in place; every entry and its py must be non-null.
            Collections.sort(data.invite_list, new ContactInviteComparator(this));
            CommonContactData dataBean_ = new CommonContactData();
            dataBean_.name = "可邀请的";
            dataBean_.itemType = 0;
            contacts.add(dataBean_);
            String lastPy = "";
            for (ContactInvite contactInvite : data.invite_list) {
                // Same py as the previous entry: only the contact row is added, keeping its
                // default isShowLine.
                if (contactInvite.py.equals(lastPy)) {
                    CommonContactData dataBean = new CommonContactData();
                    dataBean.name = contactInvite.name;
                    dataBean.avatar = contactInvite.avatar;
                    dataBean.mobile = contactInvite.mobile;
                    dataBean.openid = contactInvite.openid;
                    dataBean.description = contactInvite.description;
                    dataBean.url = contactInvite.url;
                    dataBean.itemType = 2;
                    contacts.add(dataBean);
                } else {
                    // New py group: add its index row and remember py, then add the contact
                    // without a divider.
                    CommonContactData dataBean_py = new CommonContactData();
                    dataBean_py.name = contactInvite.py;
                    dataBean_py.itemType = 1;
                    contacts.add(dataBean_py);
                    lastPy = contactInvite.py;
                    CommonContactData dataBean = new CommonContactData();
                    dataBean.name = contactInvite.name;
                    dataBean.avatar = contactInvite.avatar;
                    dataBean.mobile = contactInvite.mobile;
                    dataBean.openid = contactInvite.openid;
                    dataBean.description = contactInvite.description;
                    dataBean.url = contactInvite.url;
                    dataBean.itemType = 2;
                    dataBean.isShowLine = false;
                    contacts.add(dataBean);
                }
            }
        }
        return contacts;
    }

    /**
     * Closes the loading dialog whatever the share outcome; no row state changes.
     */
    class ShareCallback implements UMShareListener {
        public ShareCallback() {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            view.hideLoaddingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            view.hideLoaddingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            view.hideLoaddingDialog();
        }
    }
    /**
     * Receives the Sina authorisation result started by bindSinaAccount.
     */
    class AuthCallback implements UMAuthListener {

        public AuthCallback() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only a non-empty result is stored; the Sina uid becomes openid.
            if (data != null && !data.isEmpty()) {
                AppContext.openid = data.get("uid");

                // Without an access_token key the previously stored token is kept.
                if (data.containsKey("access_token")) {
                    AppContext.accesstoken = data.get("access_token");
                }
                // The loading dialog stays up here; SinaFriendsCallback hides it.
                loadSinaFriends();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels close the dialog and toast, leaving AppContext unchanged.
            view.hideLoaddingDialog();
            view.showToastMessage("获取失败", 2);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            view.hideLoaddingDialog();
            view.showToastMessage("用户取消授权", 2);
        }
    }
}
