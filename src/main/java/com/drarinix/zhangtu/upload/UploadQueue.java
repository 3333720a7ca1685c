/*
 * Keeps the process-wide list of upload requests that are waiting or running, and the listeners
 * told of each status change. UploadPicService enqueues a request as its intent arrives and
 * dequeues it on completion or error, while getAllPublishBeans and generateId combine that list
 * with the uploads kept by SharedPreferencesUtil. The request list is guarded by the lock array,
 * while hasPending and the listener methods synchronize on the queue object itself.
 */
package com.drarinix.zhangtu.upload;

import android.text.TextUtils;

import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UploadQueue {

    private List<StatusListener> listeners;
    private List<UploadRequest> requests;
    /**
     * Zero-length array used only as the monitor for the request list.
     */
    private byte[] lock = new byte[0];

    private UploadQueue() {
        listeners = new ArrayList<>();
        requests = new LinkedList<>();
    }

    public static UploadQueue getInstance() {
        return InstanceHolder.instance;
    }

    public interface StatusListener {
        public void onStatusChanged(UploadRequest request);
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialization makes this single instance
         * visible to every thread.
         */
        private static UploadQueue instance = new UploadQueue();
    }

    public void enqueue(UploadRequest request) {
        synchronized (lock) {
            requests.add(request);
        }
    }

    public void dequeue(UploadRequest request) {
        synchronized (lock) {
            requests.remove(request);
        }
    }

    public synchronized boolean hasPending() {
        return requests != null && !requests.isEmpty();
    }

    /**
     * Returns the live list, not a copy; getAllPublishBeans and generateId read it while holding
     * lock.
     */
    public List<UploadRequest> getRequests() {
        return requests;
    }

    /**
     * The current user's queued requests come first and are marked uploading, as the stored ones
     * are the current user's. A stored bean is added only when no queued one has the same id,
     * since PublishBean.equals compares ids.
     */
    public List<PublishBean> getAllPublishBeans() {
        List<UploadRequest> requests;
        synchronized (lock) {
            // Copied under lock so the conversion below runs without holding it.
            requests = new ArrayList<>(UploadQueue.getInstance().getRequests());
        }
        List<PublishBean> unPublishedList = new LinkedList<>();
        final SharedPreferencesUtil preference = SharedPreferencesUtil.getInstance();
        for (UploadRequest request : requests) {
            PublishBean bean = request.toPublishBean();
            if (!TextUtils.equals(bean.uid, preference.getUid())) {
                continue;
            }
            bean.isUploading = true;
            unPublishedList.add(bean);
        }
        List<PublishBean> publishBeans = preference.getUploadBeans();
        if (publishBeans != null) {
            for (PublishBean publishBean : publishBeans) {
                if (!unPublishedList.contains(publishBean)) {
                    unPublishedList.add(publishBean);
                }
            }
        }
        return unPublishedList;
    }

    public synchronized void addListener(StatusListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    public synchronized void notifyStatusChanged(UploadRequest request) {
        int size = listeners.size();
        // Listeners run on the caller's thread and the size is read once, so a listener must not
        // add or remove listeners from onStatusChanged.
        for (int i = 0; i < size; i++) {
            listeners.get(i).onStatusChanged(request);
        }
    }

    // Returns the smallest id not used by any stored or queued upload.
    public int generateId() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        List<PublishBean> publishBeans = sharedPreferencesUtil.getUploadBeans();
        if (publishBeans == null) {
            // With nothing stored, only the queued requests' ids are considered.
            publishBeans = new LinkedList<>();
        }
        synchronized (lock) {
            List<UploadRequest> requests = getRequests();
            int size = requests.size();
            for (int i = 0; i < size; i++) {
                publishBeans.add(requests.get(i).toPublishBean());
            }
        }
        int maxId = 1;
        int size = publishBeans.size();
        if (size != 0) {
            // Example: stored and queued ids 1, 2 and 4 give size 3; i = 1 and i = 2 are found, i
            // = 3 is not, so 3 is returned. Since size ids can fill at most 1 to size, some id up
            // to size + 1 is free, hence the bound size + 2.
            for (int i = maxId; i < size + 2; i++) {
                int j;
                for (j = 0; j < size; j++) {
                    if (i == publishBeans.get(j).id) {
                        break;
                    }
                }
                if (j == size) {
                    maxId = i;
                    break;
                }
            }

        }
        log(String.valueOf(maxId));
        return maxId;
    }

    private void log(String content) {
    }
}
