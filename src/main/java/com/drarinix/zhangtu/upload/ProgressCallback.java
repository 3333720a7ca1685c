/*
 * Relays byte progress for one request to UploadPicService.updateRequest, so the service can
 * advance its notification's progress bar.
 */
package com.drarinix.zhangtu.upload;

import com.drarinix.core.http.UploadProgressListener;

class ProgressCallback implements UploadProgressListener {

    final UploadPicService service;
    final UploadRequest request;

    ProgressCallback(UploadPicService service, UploadRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void onProgress(long uploadSize, long totalSize, boolean completed) {
        // The completed flag is not passed on; the service marks completion only once the reply
        // parses as a success.
        service.updateRequest(request, uploadSize, totalSize, false);
    }
}
