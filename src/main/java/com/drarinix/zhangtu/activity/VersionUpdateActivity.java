/*
 * Shows the update prompt from the VersionData cached in UserManager and closes at once when there
 * is none. When isMustUpgrade is 1 the update is forced: outside touches and Back do nothing,
 * cancel exits the app, and ok opens the download link and sets upgradeStarted so that onResume,
 * on return, finishes and exits. For any other value cancel just closes, while ok opens the link
 * and then closes. luanch adds FLAG_ACTIVITY_NEW_TASK so the prompt can start from a non-Activity
 * context.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.bean.VersionData;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.BrowserUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

public class VersionUpdateActivity extends Activity {

    @BindView(R.id.txt_content)
    TextView textView_content;

    @BindView(R.id.textView_cancel)
    TextView textView_cancel;

    @BindView(R.id.textView_ok)
    TextView textView_ok;

    @BindView(R.id.txt_dialog_title)
    TextView textView_dialog_title;


    private Unbinder unbinder;
    private VersionData versionData;
    private boolean upgradeStarted = false;

    public static void luanch(Context context) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        unbinder = ButterKnife.bind(this);
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        versionData = UserManager.getInstance().getVersionData();
        if (versionData == null) {
            finish();
            return;
        }
        // Any value other than 1 counts as optional, so a touch outside closes the prompt.
        if (versionData.isMustUpgrade == 1) {
            setFinishOnTouchOutside(false);
        } else {
            setFinishOnTouchOutside(true);
        }
        textView_dialog_title.setText("版本安装");
        textView_content.setText("最新版本已在wifi环境下准备好，是否立即更新安装？");
        textView_ok.setText("立刻安装");
        textView_cancel.setText("暂不安装");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a forced upgrade Back is consumed, so the user cannot leave without choosing a
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && versionData.isMustUpgrade == 1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.textView_cancel, R.id.textView_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.textView_cancel: {
                if (versionData.isMustUpgrade == 1) {
                    exitApp(true);
                } else {
                    finish();
                }
                break;
            }
            case R.id.textView_ok: {
                BrowserUtils.openUrl(versionData.appUrl, this);
                upgradeStarted = true;
                //强制升级时不关闭，回到此页面时在 onResume 中退出应用
                if (versionData.isMustUpgrade != 1) {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // upgradeStarted is set only by the ok button, so the first onResume after onCreate never
        // exits; the resume after returning from the browser does.
        if (upgradeStarted && versionData.isMustUpgrade == 1) {
            finish();
            // exitApp ends in System.exit, so finish has to come first.
            exitApp(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and detaches both click listeners.
        unbinder.unbind();
    }

    /**
     * Below API level 8 it calls restartPackage; on newer levels killApp decides whether the home
     * screen is shown first. Both paths end with System.exit(0), and every caller here passes
     * true.
     */
    public void exitApp(boolean killApp) {
        // Build.VERSION.SDK is the API level as a string, so it is parsed to an int before the
        // comparison.
        int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
        if (sdkVersion < 8) {
            ActivityManager forceStopRunningApp = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            forceStopRunningApp.restartPackage(getPackageName());
            System.exit(0);
        } else {
            if (killApp) {
                // Bringing the home screen forward in a fresh task leaves the user on the launcher
                // when the process ends.
                Intent lastIntent = new Intent(Intent.ACTION_MAIN);
                lastIntent.addCategory(Intent.CATEGORY_HOME);
                lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(lastIntent);
            }
            System.exit(0);
        }
    }
}
