/*
 * Reports the outcome of saving a calendar photo through the cache. A newly written file is
 * registered with the album through CalendarPhotoActivity and confirmed by toast. A failure or an
 * already saved file only shows a toast.
 */
package com.drarinix.zhangtu.activity;

import java.io.File;

import com.drarinix.zhangtu.cache.CacheCallback;
import com.drarinix.zhangtu.utils.ToastUtil;

class PhotoSaveListener implements CacheCallback {
    final CalendarPhotoActivity activity;

    PhotoSaveListener(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onSaved(File file) {
        this.activity.referenceAlbum(file.getAbsolutePath());
        ToastUtil.showByType("图片保存成功", 1);
    }

    @Override
    public void onFailure() {
        ToastUtil.showByType("图片保存失败", 2);
    }

    @Override
    public void onCacheHit(File file) {
        ToastUtil.showByType("图片已保存", 3);
    }
}
