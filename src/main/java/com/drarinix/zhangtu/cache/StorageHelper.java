/*
 * Picks the directories and files used for cached images and camera output, and tests whether
 * external storage can be written. It keeps one static Context, set through setContext.
 * getCacheFile, getSaveDir, getCameraDir and the permission check all use that Context, so
 * setContext must run before any of them.
 */
package com.drarinix.zhangtu.cache;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.drarinix.zhangtu.R;

import java.io.File;
import java.io.IOException;

public class StorageHelper {
    public static Context context;

    public static void setContext(Context context){
        StorageHelper.context=context;
    }

    /**
     * Falls back to the app's internal cache dir when the external save directory cannot be
     * created. The file itself is not created here.
     */
    public static File getCacheFile(String url) {
        String fileName = FileNameUtils.buildFileName(url);
        File dir = getSaveDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, fileName);
        return file;
    }

    public static boolean isExternalStorageAvailable() {
        String state="";
        try {
            state = Environment.getExternalStorageState();
        }catch (NullPointerException | IncompatibleClassChangeError e){
        }
        // If reading the state throws, state stays empty and the check is false. Permission and
        // space are checked only after the mounted test passes. The check needs more than 10 *
        // 1024 * 1024 = 10485760 free bytes.
        return (Environment.MEDIA_MOUNTED.equals(state)&&hasStoragePermission()&& getExternalAvailableSpace() > 10 * 1024 * 1024);
    }

    private static long getExternalAvailableSpace() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        // blockSize is a long, so the int block count is widened before multiplying.
        return stat.getAvailableBlocks() * blockSize;
    }

    /**
     * On first use, creates <external>/<app name>/save plus an empty .noMedia file. Returns null
     * only when mkdirs fails, and does not check that storage is mounted.
     */
    public static File getSaveDir() {
        File baseDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        File destDir = new File(baseDir, "save");
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                destDir = null;
            } else {
                try {
                    File noMediaFile = new File(destDir, ".noMedia");
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                }
            }
        }
        return destDir;
    }

    public static File getCameraDir() {
        File destDir = null;
        if (isExternalStorageAvailable()) {
            File baseDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
            File cameraDir = new File(baseDir, "camera");
            if (!cameraDir.exists()) {
                if (!cameraDir.mkdirs()) {
                    return null;
                }
                try {
                    File noMediaFile = new File(cameraDir, ".noMedia");
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                }
            }
            destDir = cameraDir;
        }
        // Fallback path under the app's private data directory. It is returned without being
        // created.
        if (null == destDir){
            // Can not get camera's dir from sdcard.
            // Maybe sdcard did not mount or no sdcard.
            String cameraPath = "/data/data/" + context.getPackageName() + "/camera/";
            destDir = new File(cameraPath);
        }
        return destDir;
    }

    private static boolean hasStoragePermission() {
        int res = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
