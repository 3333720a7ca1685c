/*
 * Tells whether the code runs in the app's main process by finding this pid's name in
 * ActivityManager's running-process list and comparing it with the package name.
 */
package com.drarinix.zhangtu.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {
    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String processName = getProcessName(context, pid);
        // getProcessName returns "" rather than null when nothing matches, so equals is never
        // called on null and the answer becomes false.
        return processName.equals(context.getPackageName());
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // Any exception while iterating, including a null list from getRunningAppProcesses, falls
        // through to the empty result.
        try {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }
}
