package com.drarinix.zhangtu.activity;

import java.io.File;

import com.drarinix.zhangtu.cache.CacheCallback;
import com.drarinix.zhangtu.utils.ToastUtil;

/** 图片保存的回调 */
class ImageBrowserSaveCallback implements CacheCallback {
	final ImageBrowserActivity activity;

	ImageBrowserSaveCallback(ImageBrowserActivity imageBrowserActivity) {
		activity = imageBrowserActivity;
	}

	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onProgress(int progress, int total) {
		
	}	

	@Override
	public void onSaved(File file) {
		activity.referenceAlbum(file.getAbsolutePath());
		ToastUtil.showByType("图片保存成功", 1);
	}
	
	@Override
	public void onCacheHit(File file) {
		ToastUtil.showByType("图片已保存", 3);
	}

	@Override
	public void onFailure() {
		ToastUtil.showByType("图片保存失败", 2);
	}
}
