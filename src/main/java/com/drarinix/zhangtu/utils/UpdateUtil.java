package com.drarinix.zhangtu.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.drarinix.zhangtu.bean.Update;

/**
 * The update prompt. It is shown from the sync service, so it is a system-level dialog, which the
 * system adds only where the user lets the app draw over other apps (elsewhere it refuses the
 * window); without that the prompt is skipped and the About page offers the stored update. Only
 * one is shown at a time. "Update" opens the app's page in the app market; "Later" closes the
 * prompt, and for a mandatory update also leaves the app.
 */
public class UpdateUtil {

    private static boolean updateShowing;

    public static boolean isUpdateShowing(Context context) {
        return updateShowing;
    }

    public static void setUpdateShowing(Context context, boolean showing) {
        updateShowing = showing;
    }

    /** Message 1001 to the handler clears the showing flag once the prompt is gone. */
    public static void showUpdateDialog(final Handler handler, Context context, Update update) {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            return;
        }
        String message = TextUtils.isEmpty(update.message) ? "" : update.message;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("v" + update.ver_sn)
                .setMessage(message)
                .setPositiveButton("Update", new UpdateDownloadListener(update, context, handler))
                .setNegativeButton("Later", new ForceUpgradeListener(update, context))
                .setCancelable(update.is_must_upgrade != 1)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.sendEmptyMessage(1001);
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        setUpdateShowing(context, true);
        dialog.show();
    }

    /** Opens the app's page in the app market; throws when no market is installed. */
    public static void openDownloadPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A mandatory update that was declined: the app cannot be used, so the user is sent to the
     * home screen when exit is true.
     */
    public static void forceUpgrade(Context context, boolean exit) {
        if (exit) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        }
    }
}
