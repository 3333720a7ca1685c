package com.drarinix.zhangtu.upload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;

/**
 * What the upload notification shows: title, the message for each state, the icon, and the
 * screen a tap opens. It travels with its UploadRequest through a Parcel.
 */
public class UploadNotificationConfig implements Parcelable {

    private int iconResourceId;
    private String title;
    private String inProgressMessage;
    private String completedMessage;
    private String errorMessage;
    private boolean autoClearOnSuccess;
    private Intent clickIntent;

    public UploadNotificationConfig() {
        Context context = AppContext.getIns();
        iconResourceId = R.mipmap.ic_launcher;
        title = context.getString(R.string.app_name);
        inProgressMessage = context.getString(R.string.upload_notification_in_progress);
        completedMessage = context.getString(R.string.upload_notification_completed);
        errorMessage = context.getString(R.string.upload_notification_error);
        autoClearOnSuccess = false;
    }

    protected UploadNotificationConfig(Parcel in) {
        iconResourceId = in.readInt();
        title = in.readString();
        inProgressMessage = in.readString();
        completedMessage = in.readString();
        errorMessage = in.readString();
        autoClearOnSuccess = in.readByte() == 1;
        clickIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    public void setClickIntent(Intent clickIntent) {
        this.clickIntent = clickIntent;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getInProgressMessage() {
        return inProgressMessage;
    }

    public String getCompletedMessage() {
        return completedMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isAutoClearOnSuccess() {
        return autoClearOnSuccess;
    }

    /** Opens the click intent's screen; without one, a tap does nothing. */
    public PendingIntent getPendingIntent(Context context) {
        if (clickIntent == null) {
            return PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getActivity(context, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconResourceId);
        dest.writeString(title);
        dest.writeString(inProgressMessage);
        dest.writeString(completedMessage);
        dest.writeString(errorMessage);
        dest.writeByte((byte) (autoClearOnSuccess ? 1 : 0));
        dest.writeParcelable(clickIntent, 0);
    }

    public static final Parcelable.Creator CREATOR = new UploadNotificationConfigCreator();
}
