/*
 * Logs a user in through a social platform, or by phone and code, and reports to a StateView. init
 * must run first: it gives the view's loading dialog to the share library's Config and creates the
 * UMShareAPI that authorize and onActivityResult use. authorize checks that the platform app is
 * installed, marks the view busy and starts the OAuth flow. ThirdPartyAuthListener then passes the
 * returned map to handleAuthResult, which picks the fields for each platform and sends ssoLogin
 * with a ThirdPartyLoginCallback. loginWithCng skips the platform and sends a code login with
 * CngLoginCallback.
 */
package com.drarinix.zhangtu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.contract.StateView;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyLoginPresenterImpl implements ThirdPartyLoginPresenter {
    /**
     * Package-visible so that both login callbacks can drive it.
     */
    StateView view;
    private SharedPreferencesUtil prefs;

    public ThirdPartyLoginPresenterImpl(StateView view) {
        this.view = view;
        prefs = SharedPreferencesUtil.getInstance();
    }

    /**
     * Null until init runs, and authorize and onActivityResult rely on it.
     */
    private UMShareAPI shareApi = null;

    @Override
    public void loginWithCng(String phone, String code, boolean closePages) {
        // The phone goes in the later slot with type 1 and the first argument empty, while the
        // password path puts the phone first with type 0.
        UserApi.login("", code, prefs.getUserClinkId(), 1, phone, "loginbycng", new CngLoginCallback(this, closePages));
    }

    @Override
    public void init() {
        Config.dialog = view.getLoaddingDialog();
        shareApi = UMShareAPI.get(view.getUIContext());
    }

    /**
     * finish is passed on as the callback's closePages. A null or empty map is a failure: the
     * entries are re-enabled, the dialog is hidden and the failure toast shows, with no request.
     */
    private void handleAuthResult(Map<String, String> result, SHARE_MEDIA mShareMedia, boolean finish) {
        if (result == null || result.isEmpty()) {
            view.showErrorView();
            view.hideLoaddingDialog();
            showLoginFailed(mShareMedia);
            return;
        }
        // For any platform other than the three handled, the fields stay empty strings and
        // ssoLogin is still sent with type 1.
        String clinkId = SharedPreferencesUtil.getInstance().getUserClinkId();
        String openId = "";
        String ploatform = "";
        String accessToken = "", refreshToken = "";
        String unionid = "";
        int type = 1;
        if (mShareMedia == SHARE_MEDIA.WEIXIN) {
            // A key missing from the map gives null for that field.
            openId = result.get("openid");
            accessToken = result.get("access_token");
            refreshToken = result.get("refresh_token");
            unionid = result.get("unionid");
            // fall back to the stored union id when the platform returns none
            if (TextUtils.isEmpty(unionid)) {
                unionid = SharedPreferencesUtil.getInstance().getUnionId();
            } else {
                SharedPreferencesUtil.getInstance().setUnionId(unionid);
            }
            ploatform = "wx";
            type = 1;
        } else if (mShareMedia == SHARE_MEDIA.SINA) {

            openId = result.get("uid");
            if (result.containsKey("access_token")) {
                accessToken = result.get("access_token");
                refreshToken = result.get("refresh_token");
            }
            // Sina's open id, token and login time are stored before the request, even if the
            // server rejects it later.
            SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance();
            spu.setSinaLogin(true);
            spu.setSinaOpenId(openId);
            spu.setAccessToken(accessToken);
            spu.setSinaLoginTime(System.currentTimeMillis());
            ploatform = "wb";
            type = 1;
        } else if (mShareMedia == SHARE_MEDIA.QQ) {
            // QQ sends no refresh token and uses type 0, unlike the other two platforms.
            openId = result.get("openid");
            accessToken = result.get("access_token");
            ploatform = "qq";
            refreshToken = "";
            type = 0;
        }
        UserApi.ssoLogin(ploatform, openId, clinkId, accessToken, refreshToken, type, unionid, 1, "otherlogin", new ThirdPartyLoginCallback(this, mShareMedia, finish));
    }

    /**
     * Package-visible so that ThirdPartyLoginCallback can reuse it. A null or unknown platform
     * leaves the name empty, so only the resource text shows.
     */
    final void showLoginFailed(SHARE_MEDIA media) {
        String platformName = "";
        if (media == SHARE_MEDIA.SINA) {
            platformName = "新浪微博";
        } else if (media == SHARE_MEDIA.QQ) {
            platformName = "QQ";
        } else if (media == SHARE_MEDIA.WEIXIN) {
            platformName = "微信";
        }
        view.showToastMessage(platformName + view.getUIContext().getString(R.string.str_other_login_failed), 2);
    }

    @Override
    public void authorize(SHARE_MEDIA platform, boolean finishOnSuccess) {
        // The view's UI context must be an Activity, because each shareApi call here casts it.
        if (shareApi.isInstall((Activity) view.getUIContext(), platform)) {
            // The login entries are disabled before the platform app takes over.
            view.hideErrorView();
            view.showLoaddingDialog();
            // The mark is set before the platform app opens and is cleared in each of the three
            // listener callbacks.
            prefs.setOtherLoginDialogShown(true);
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // The launch toast appears only when the platform is not yet authorized.
                if (!shareApi.isAuthorize((Activity) view.getUIContext(), platform)) {
                    view.showToastMessage("正在启动微信，请稍后", 3);
                }
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                if (!shareApi.isAuthorize((Activity) view.getUIContext(), platform)) {
                    view.showToastMessage("正在启动QQ，请稍后", 3);
                }
            }
            shareApi.doOauthVerify((Activity) view.getUIContext(), platform, new ThirdPartyAuthListener(finishOnSuccess));
        } else {
            // With no app installed, only a toast shows and the view state is left unchanged.
            view.showToastMessage(view.getUIContext().getString(R.string.str_third_platform_empty), 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An inner class, so it can reach the presenter's view, prefs and handleAuthResult.
     */
    class ThirdPartyAuthListener implements UMAuthListener {
        public boolean finishOnSuccess;

        public ThirdPartyAuthListener(boolean finishOnSuccess) {
            this.finishOnSuccess = finishOnSuccess;
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            view.hideErrorView();
            view.showLoaddingDialog();
            prefs.setOtherLoginDialogShown(false);
            handleAuthResult(map, platform, finishOnSuccess);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            // Error and cancel are handled alike: the mark is cleared, the entries are enabled again, the
            // dialog is hidden and the failure toast is shown.
            prefs.setOtherLoginDialogShown(false);
            view.showErrorView();
            view.hideLoaddingDialog();
            showLoginFailed(platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            prefs.setOtherLoginDialogShown(false);
            view.showErrorView();
            view.hideLoaddingDialog();
            showLoginFailed(platform);
        }
    }

}
