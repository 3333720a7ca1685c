/*
 * Shares content through the Umeng share SDK after checking that the target platform's app is
 * installed, and shows a toast when it is not. shareLink shares a resized thumbnail URL directly.
 * shareRemoteImage first fetches a resized image through ImageCache and shares the local file from
 * its callback. Both paths store a LoadingDialog in the dialog field and in Config.dialog, and
 * ShareListener dismisses that same field, so a share must have been started through one of them
 * before a listener result arrives. On success the listener also broadcasts the share and records
 * it with BaseApi.addShare.
 */
package com.drarinix.zhangtu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.cache.CacheCallback;
import com.drarinix.zhangtu.cache.ImageCache;
import com.drarinix.zhangtu.contract.ShareView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.ShareTextUtil;
import com.drarinix.zhangtu.view.LoadingDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class SharePresenterImpl implements SharePresenter {

    /**
     * Replaced at the start of every share. It is dismissed by ShareListener and by the cache
     * failure path.
     */
    LoadingDialog dialog;
    ShareView view;

    public SharePresenterImpl(ShareView view) {
        this.view = view;
    }

    /**
     * getUIContext must return an Activity, because it is cast to Activity for the install check
     * and for ShareAction.
     */
    @Override
    public void shareLink(SHARE_MEDIA platform,String content,
                          String title,
                          String iconUrl,
                          String shareUrl) {
        //判断平台是否已安装
        if(UMShareAPI.get(view.getUIContext()).isInstall((Activity)view.getUIContext(), platform)){
            dialog = new LoadingDialog(view.getUIContext());
            dialog.show();
            // The same dialog is also placed in the SDK's Config.dialog.
            Config.dialog = dialog;

            iconUrl = iconUrl + "@1e_100w_100h_100sh_1c_0i_0o_50Q_1x.jpg";
            UMImage image = new UMImage(view.getUIContext(), iconUrl);
            ShareAction action = new ShareAction((Activity)view.getUIContext());
            // SHARE_MEDIA.SINA gets the share URL, passed through ShareTextUtil.appendShareType
            // with type 0, added to its text and no target URL. Other platforms receive the URL as
            // a separate target.
            if(platform == SHARE_MEDIA.SINA){
                action.withText(content + ShareTextUtil.appendShareType(shareUrl,0));
            }else{
                action.withTargetUrl(shareUrl);
                action.withText(content);
            }
            action.setPlatform(platform);
            // Both WEIXIN targets use content as the title. Every other platform uses title.
            if(platform ==SHARE_MEDIA.WEIXIN_CIRCLE || platform ==SHARE_MEDIA.WEIXIN){
                action.withTitle(content);
            }else {
                action.withTitle(title);
            }
            action.withMedia(image);
            action.setCallback(new ShareListener());
            action.share();

        }else{
            view.showToastMessage(view.getUIContext().getString(R.string.str_third_platform_empty),3);
        }
    }


    @Override
    public void shareRemoteImage(final SHARE_MEDIA platform,
                                 final String text,
                                 final String title,
                                 String iconUrl,
                                 String shareUrl,
                                 String localIconUrl) {
        if(UMShareAPI.get(view.getUIContext()).isInstall((Activity)view.getUIContext(), platform)){
            iconUrl = iconUrl + "@1e_" + AppContext.scal_width + "w_" + AppContext.scal_height + "h_100sh_1c_0i_0o_100Q_1x.jpg";
            // Copied into a final local so that the anonymous callback below can capture it.
            final String url = shareUrl;
            CacheCallback callback = new CacheCallback() {
                @Override
                public void onStart() {
                    // The dialog is created when the cache load starts rather than at the install
                    // check.
                    dialog = new LoadingDialog(view.getUIContext());
                    dialog.show();
                    Config.dialog = dialog;
                }

                @Override
                public void onProgress(int current, int total) {

                }

                @Override
                public void onSaved(File file) {
                    // A freshly downloaded file and a cache hit are shared in the same way.
                    shareLocalImage(file,platform,text,title,url);

                }

                @Override
                public void onCacheHit(File file) {
                    shareLocalImage(file,platform,text,title,url);
                }

                @Override
                public void onFailure() {
                    dialog.dismissDialog(); // LoadingDialog.dismiss() does nothing
                    view.showToastMessage("分享失败", 2);
                }
            };
            ImageCache.load(iconUrl,localIconUrl, callback);
        }else{
            view.showToastMessage(view.getUIContext().getString(R.string.str_third_platform_empty),3);
        }
    }

    /**
     * Unlike shareLink, every platform here gets the URL added to the text and the given title,
     * and no target URL is set.
     */
    private void shareLocalImage(File imageFile, final SHARE_MEDIA platform, String text,
                              String title, String shareUrl) {
        UMImage image = new UMImage(view.getUIContext(),imageFile);
        ShareAction action = new ShareAction((Activity)view.getUIContext());

        action.withText(text + ShareTextUtil.appendShareType(shareUrl,0));
        action.setPlatform(platform);
        action.withTitle(title);
        action.withMedia(image);
        action.setCallback(new ShareListener());
        action.share();
    }
    /**
     * Reports the share outcome. Every outcome dismisses the dialog and closes the view. Success
     * also broadcasts the share and records it on the server.
     */
    class ShareListener implements UMShareListener{

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only the five platforms listed get a named success toast. Any other platform
            // succeeds with no toast, though the dismissal, broadcast and server record still
            // follow.
            String platfrom = "";
            if(share_media==SHARE_MEDIA.SINA){
                platfrom = "新浪微博";
            }else if(share_media==SHARE_MEDIA.QQ){
                platfrom = "QQ";
            }else if(share_media==SHARE_MEDIA.QZONE){
                platfrom = "QQ空间";
            }else if(share_media==SHARE_MEDIA.WEIXIN){
                platfrom = "微信朋友";
            }else if(share_media==SHARE_MEDIA.WEIXIN_CIRCLE){
                platfrom = "微信朋友圈";
            }
            if(!TextUtils.isEmpty(platfrom)){
                view.showToastMessage(platfrom+"分享成功！",1);
            }
            dialog.dismissDialog();

            // Item id and type come from the view, so the broadcast and the server record both
            // describe the item the view was opened for.
            AppContext.sendShareSuccessBroadcast(view.getUIContext(),view.getItemId(),view.getItemType());

            // ShareRecordCallback ignores the reply, so a failed record is not reported.
            BaseApi.addShare(SharedPreferencesUtil.getInstance().getUid(),view.getItemType(),view.getItemId(),view.getShareType(),
                    "share", new ShareRecordCallback(this));
            view.dismissSelf();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            view.showToastMessage("分享失败！",3);
            dialog.dismissDialog();
            view.dismissSelf();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            view.showToastMessage("取消分享！",3);
            dialog.dismissDialog();
            view.dismissSelf();
        }
    }

	@Override
	public void onActivityResult2(int requestCode, int resultCode, Intent data) {
		// Passes the activity result to UMShareAPI, which uses it to finish shares that return
		// through an activity result.
		UMShareAPI.get(view.getUIContext()).onActivityResult(requestCode, resultCode, data);
	}

}
