/*
 * Uploads one request's pictures at a time on an IntentService worker thread and shows progress in
 * a foreground notification. start() packs the request into an Intent, onStartCommand marks it
 * waiting in the shared UploadQueue as soon as it arrives, and onHandleIntent later compresses its
 * images, posts them through CacheManager.upload and parses the reply as a BaseResponse. Each
 * state change made here goes through updateStatus, which updates the queue, the notification and
 * the uploads kept by SharedPreferencesUtil, then tells the queue's listeners. The notification
 * builder, config and lastProgress are fields shared across requests and are reset as each upload
 * starts.
 */
package com.drarinix.zhangtu.upload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.camera.PhotoFileHelper;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UploadPicService extends IntentService {

    private static final String ACTION_UPLOAD = "com.drarinix.zhangtu.action.upload";
    private static final String PARAM_REQUEST = "request";
    private UploadQueue queue;
    private NotificationManager notificationManager;
    private UploadNotificationConfig notificationConfig;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last percentage drawn in the notification; updateStatus redraws only once progress has moved
     * more than 5 points past it.
     */
    private int lastProgress = 0;

    public UploadPicService() {
        super("upload_service");
        queue = UploadQueue.getInstance();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD.equals(action)) {
                final UploadRequest request
                        = intent.getParcelableExtra(PARAM_REQUEST);
                final HashMap<String, String> params = request.getFormParams();
                final HashMap<String, String> extraParams = request.getExtraParams();
                log("--onHandleIntent:" + request);

                notificationConfig = request.getNotificationConfig();

                showForegroundNotification();

                String url = request.getUrl();
                // Fills getCompressedFiles with one transcoded file per image key, and those
                // files, not getImages, are what is sent.
                compressImages(request);
                HashMap<String, File> images = request.getCompressedFiles();
                // STATUS_COMPRESSED matches no case in updateStatus, so only the status and the
                // listeners are updated.
                updateStatus(request, UploadRequest.Status.STATUS_COMPRESSED);
                try {
                    // ProgressCallback feeds byte counts into updateRequest while the body is
                    // sent, which drives the progress bar.
                    Response response = CacheManager.upload(params, extraParams, images,
                            url, "upload_service" + request.getId(), new ProgressCallback(this, request));

                    // Completion needs an HTTP success, a non-empty body, a parseable BaseResponse
                    // and isSuccess; any other outcome falls through to the error status below.
                    if (response != null && response.isSuccessful()) {
                        String data = response.body().string();
                        if (!TextUtils.isEmpty(data)) {
                            Type type = new BaseResponseTypeToken(this).getType();
                            new JsonUtil();
                            final BaseResponse bp = (BaseResponse) JsonUtil.fromJson(data, type);
                            if (bp != null) {
                                if (bp.isSuccess()) {
                                    AppContext.sendTripReference(UploadPicService.this);
                                    AppContext.sendRecordSuccessBroadcast(UploadPicService.this);
                                    updateRequest(request, 0, 0, true);
                                    return;
                                }
                            }
                        }
                    }
                    if (response != null && !response.isSuccessful()) {
                        // A failed reply's body is closed here, while a successful one was already
                        // read to its end by string() above.
                        response.body().close();
                    }
                    updateStatus(request, UploadRequest.Status.STATUS_ERROR);
                } catch (IOException e) {
                    e.printStackTrace();
                    updateStatus(request, UploadRequest.Status.STATUS_ERROR);
                }
            }
        }
    }


    /**
     * Progress example: 30000 of 200000 bytes gives 100f * 30000 / 200000 = 15, which is drawn
     * when lastProgress is 0 since 15 - 0 > 5, while 5 would not be; the cap of 99 keeps the bar
     * short of full before completion.
     */
    private void updateStatus(UploadRequest request, UploadRequest.Status newStatus) {
        switch (newStatus) {
            case STATUS_WAITING:
                queue.enqueue(request);
                break;
            case STATUS_UPLOADING:
                // A total of zero or less skips the percentage instead of dividing by it.
                if (request.getTotalSize() > 0) {
                    int progress = (int) Math.min(99, 100f * request.getUploadSize() / request.getTotalSize());
                    if (progress - lastProgress > 5) {
                        updateProgress(progress);
                    }
                }
                break;
            case STATUS_COMPLETED:
                queue.dequeue(request);
                showCompletedNotification();
                // The bean built from this request is removed from the uploads kept by
                // SharedPreferencesUtil, the same store that addUpload writes to on error.
                SharedPreferencesUtil.getInstance().removeUpload(request.toPublishBean());
                break;
            case STATUS_ERROR:
                queue.dequeue(request);
                showErrorNotification();
                SharedPreferencesUtil.getInstance().addUpload(request.toPublishBean());
                break;
        }
        // Status is set after the switch, so the listeners notified below see the new status
        // together with the queue change.
        request.setStatus(newStatus);
        log("notifyStatus:" + request.toString());
        queue.notifyStatusChanged(request);
    }


    /**
     * The request needs formParams and a notificationConfig, since toPublishBean and the
     * notification methods read them without null checks.
     */
    public static void start(Context context, UploadRequest request) {
        Intent intent = new Intent(context, UploadPicService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(PARAM_REQUEST, request);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("--onStartCommand intent=" + intent);
        // This runs as each intent arrives, before the worker thread reaches it, so a request
        // shows as waiting while earlier uploads still run; super then hands the intent to the
        // worker.
        if (intent != null && ACTION_UPLOAD.equals(intent.getAction())) {
            UploadRequest request = intent.getParcelableExtra(PARAM_REQUEST);
            if (request != null) {
                updateStatus(request, UploadRequest.Status.STATUS_WAITING);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
    }

    /**
     * Called by ProgressCallback with isFinish false and by onHandleIntent with zero sizes and
     * true; a null request is ignored.
     */
    final void updateRequest(UploadRequest request, long uploadSize, long totalSize, boolean isFinish) {
        if (request != null) {
            request.setTotalSize(totalSize);
            request.setUploadSize(uploadSize);
            updateStatus(request, isFinish ? UploadRequest.Status.STATUS_COMPLETED : UploadRequest.Status.STATUS_UPLOADING);
        }
    }

    private void showForegroundNotification() {

        lastProgress = 0;
        notificationBuilder
                .setContentTitle(notificationConfig.getTitle())
                .setContentText(notificationConfig.getInProgressMessage())
                .setContentIntent(notificationConfig.getPendingIntent(this))
                .setSmallIcon(notificationConfig.getIconResourceId())
                .setProgress(0, 0, true)
                .setOngoing(true);

        // Id 1111 is shared by the progress and completed notifications; the indeterminate bar
        // stays until updateProgress draws a percentage.
        startForeground(1111, notificationBuilder.build());
    }

    private void updateProgress(int progress) {
        lastProgress = progress;
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(1111, notificationBuilder.build());
    }

    private void showCompletedNotification() {
        lastProgress = 0;
        // The progress notification is removed first; unless auto-clear is set, the completed
        // message is then posted under the same id.
        notificationManager.cancel(1111);

        if (!notificationConfig.isAutoClearOnSuccess()) {
            notificationBuilder
                    .setContentTitle(notificationConfig.getTitle())
                    .setContentText(notificationConfig.getCompletedMessage())
                    .setContentIntent(notificationConfig.getPendingIntent(this))
                    .setSmallIcon(notificationConfig.getIconResourceId())
                    .setProgress(0, 0, false)
                    .setOngoing(false);

            notificationManager.notify(1111, notificationBuilder.build());
        }

        // With auto-clear the foreground notification is removed as well; otherwise the completed
        // one stays.
        stopForeground(notificationConfig.isAutoClearOnSuccess());
    }

    private void showErrorNotification() {
        lastProgress = 0;

        stopForeground(false);
        notificationManager.cancel(1111);

        notificationBuilder
                .setContentTitle(notificationConfig.getTitle())
                .setContentText(notificationConfig.getErrorMessage())
                .setContentIntent(notificationConfig.getPendingIntent(this))
                .setSmallIcon(notificationConfig.getIconResourceId())
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true);

        // The error uses its own id 1112, so the next upload's progress notification on 1111 does
        // not replace it.
        notificationManager.notify(1112, notificationBuilder.build());
    }

    private void compressImages(UploadRequest request) {
        if (request != null) {
            HashMap<String, File> images = request.getImages();
            // Cleared first so files from an earlier attempt are not sent again; with no images
            // the map stays empty.
            request.getCompressedFiles().clear();
            if (images != null && !images.isEmpty()) {
                PhotoFileHelper.clearTempFiles();
                for (Map.Entry<String, File> fileEntry : images.entrySet()) {
                    File outputFile = PhotoFileHelper.transcodeFile(fileEntry.getValue(), 80);
                    request.getCompressedFiles().put(fileEntry.getKey(), outputFile);
                }
            }
        }
    }

    private void log(String content) {
    }
}
