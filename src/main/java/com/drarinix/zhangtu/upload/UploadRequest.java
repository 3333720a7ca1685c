/*
 * Describes one upload: form fields, extra parameters, image files keyed by form name, the target
 * URL, notification settings, an id and a time, plus the status and byte counts UploadPicService
 * updates while it runs. A request is made through UploadRequestBuilder, reaches the service
 * inside an Intent as a Parcelable, and is turned into a PublishBean when it is saved or listed.
 * Equality is by id alone, so copies made by parceling still match in the queue.
 */
package com.drarinix.zhangtu.upload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadRequest implements Parcelable {

    /**
     * Starts as STATUS_NOTHING; UploadPicService.updateStatus sets each later value.
     */
    protected Status status = Status.STATUS_NOTHING;
    protected long totalSize;
    /**
     * Byte counts from ProgressCallback; a completed request has both set back to 0 by
     * updateRequest.
     */
    protected long uploadSize;
    protected long time;
    /**
     * Starts empty so compressImages can clear and fill it; its keys match those of images.
     */
    protected HashMap<String, File> compressedFiles = new HashMap<>();

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    protected HashMap<String, String> formParams;
    protected HashMap<String, String> extraParams;
    /**
     * Keys are expected to run image1, image2 and on without gaps, as toPublishBean looks them up
     * by number.
     */
    protected HashMap<String, File> images;
    protected String url;
    /**
     * The only field compared by equals.
     */
    protected int id;
    protected UploadNotificationConfig notificationConfig;

    public HashMap<String, String> getFormParams() {
        return formParams;
    }

    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public HashMap<String, File> getCompressedFiles() {
        return compressedFiles;
    }

    public HashMap<String, File> getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public UploadNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * Parcels carry a status as its ordinal, and -1 for null.
     */
    public enum Status {
        STATUS_NOTHING,
        STATUS_WAITING,
        STATUS_COMPRESSED,
        STATUS_UPLOADING,
        STATUS_COMPLETED,
        STATUS_ERROR
    }


    /**
     * Reads values in the same order writeToParcel writes them; any change to one must be mirrored
     * in the other.
     */
    protected UploadRequest(Parcel in) {
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        this.totalSize = in.readLong();
        this.uploadSize = in.readLong();
        this.time = in.readLong();
        this.compressedFiles = (HashMap<String, File>)
                in.readSerializable();
        this.formParams = (HashMap<String, String>)
                in.readSerializable();
        this.extraParams = (HashMap<String, String>)
                in.readSerializable();
        this.images = (HashMap<String, File>) in.readSerializable();
        this.url = in.readString();
        // The config's own class loader is passed so its Parcelable class can be resolved.
        this.notificationConfig = in.readParcelable(UploadNotificationConfig.class.getClassLoader());
        this.id = in.readInt();
    }

    /**
     * The maps are taken by reference, not copied, so later changes to them by the caller show in
     * the request; compressedFiles, status and sizes keep their defaults.
     */
    public UploadRequest(UploadRequestBuilder builder) {
        this.formParams = builder.formParams;
        this.extraParams = builder.extraParams;
        this.images = builder.images;
        this.url = builder.url;
        this.notificationConfig = builder.notificationConfig;
        this.id = builder.id;
        this.time = builder.time;
    }

    /**
     * Unset fields stay null or 0; build can be called more than once, giving requests that share
     * the same maps.
     */
    public static class UploadRequestBuilder {
        protected HashMap<String, String> formParams;
        protected HashMap<String, String> extraParams;
        protected HashMap<String, File> images;
        protected String url;
        protected UploadNotificationConfig notificationConfig;
        protected int id;
        protected long time;

        public UploadRequest build() {
            return new UploadRequest(this);
        }

        public UploadRequestBuilder setFormParams(HashMap<String, String> formParams) {
            this.formParams = formParams;
            return this;
        }

        public UploadRequestBuilder setImages(HashMap<String, File> images) {
            this.images = images;
            return this;
        }

        public UploadRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UploadRequestBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public UploadRequestBuilder setTime(long time) {
            this.time = time;
            return this;
        }

        public UploadRequestBuilder setNotificationConfig(UploadNotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }
    }

    /**
     * Used by getParcelableExtra in UploadPicService to rebuild requests from the Intent.
     */
    public static final Creator<UploadRequest> CREATOR = new UploadRequestCreator();

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    protected static final AtomicInteger idCounter = new AtomicInteger(1);

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        UploadRequest that = (UploadRequest) o;

        // UploadQueue.dequeue relies on this, removing by id whichever equal object the list
        // holds.
        return that.id == this.id;
    }

    @Override
    public int hashCode() {

        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (int) (totalSize ^ (totalSize >>> 32));
        result = 31 * result + (int) (uploadSize ^ (uploadSize >>> 32));
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (compressedFiles != null ? compressedFiles.hashCode() : 0);
        result = 31 * result + (formParams != null ? formParams.hashCode() : 0);
        result = 31 * result + (extraParams != null ? extraParams.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (notificationConfig != null ? notificationConfig.hashCode() : 0);
        result = 31 * result + id;
        return result;
    }

    @Override
    public String toString() {
        return "UploadRequest{" +
                "id=" + id +
                ", uploadSize=" + uploadSize +
                ", totalSize=" + totalSize +
                ", mStatus=" + status.name() +
                '}';
    }

    /**
     * Builds the form stored by SharedPreferencesUtil, and formParams must not be null. imgs
     * keeps the order of the keys image1, image2, …, as PublishBean.getImageFiles numbers them.
     */
    public PublishBean toPublishBean() {
        PublishBean result = new PublishBean();
        if (formParams.containsKey("uid")) {
            result.uid = formParams.get("uid");
        }
        if (formParams.containsKey("post_data")) {
            result.postData = formParams.get("post_data");
        }
        // A null or empty url leaves result.url null.
        if (!TextUtils.isEmpty(url)) {
            result.url = url;
        }
        result.id = id;
        result.time = time;
        if (images != null && !images.isEmpty()) {

            List<PublishBean.PublishImage> list = new ArrayList<>();
            // Example: images {image1: a.jpg, image2: b.jpg} gives imgs [a.jpg, b.jpg]; keys such
            // as image1 and image3 make get return null for image2, and getPath then throws.
            for (int i = 1; i <= images.size(); i++) {
                File file = images.get("image" + i);
                PublishBean.PublishImage image = new PublishBean.PublishImage();
                image.imagePath = file.getPath();
                list.add(image);
            }
            result.imgs = list;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; the status is written as its ordinal, or -1
        // when null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeLong(this.totalSize);
        dest.writeLong(this.uploadSize);
        dest.writeLong(this.time);
        dest.writeSerializable(this.compressedFiles);
        dest.writeSerializable(this.formParams);
        dest.writeSerializable(this.extraParams);
        dest.writeSerializable(this.images);
        dest.writeString(this.url);
        dest.writeParcelable(this.notificationConfig, 0);
        dest.writeInt(this.id);
    }
}
