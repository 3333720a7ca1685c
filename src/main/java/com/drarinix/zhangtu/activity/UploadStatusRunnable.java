package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.upload.UploadRequest;

/** 更新上传状态 */
class UploadStatusRunnable implements Runnable {
	final MainActivity activity;
	final UploadRequest request;

	UploadStatusRunnable(MainActivity mainActivity, UploadRequest request) {
		activity = mainActivity;
		this.request = request;
	}

	@Override
	public void run() {
		UploadRequest.Status status = request.getStatus();
		switch(status) {
		case STATUS_WAITING:
			if(UploadQueue.getInstance().hasPending()) {
				activity.addButton.startAnimation();
			}
			break;
		case STATUS_ERROR:
		case STATUS_COMPLETED:
			if(!UploadQueue.getInstance().hasPending()) {
				activity.addButton.stopAnimation();
			}
			break;
		default:
			break;
		}
	}
}
