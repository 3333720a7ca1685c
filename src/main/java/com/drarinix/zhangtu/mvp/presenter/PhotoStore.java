package com.drarinix.zhangtu.mvp.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.camera.PhotoFileHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's photos from the media store, newest first. Rows that are not images are
 * skipped.
 */
public class PhotoStore {

    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
    };

    private PhotoStore() {
    }

    /** all photos; an empty list when there are none or the store cannot be read */
    public static List<Photo> loadPhotos(Context context) {
        return query(context, 0);
    }

    /** the newest photo, or null */
    public static Photo loadNewest(Context context) {
        List<Photo> photos = query(context, 1);
        return photos.isEmpty() ? null : photos.get(0);
    }

    /** @param limit at most this many photos, 0 for all */
    private static List<Photo> query(Context context, int limit) {
        List<Photo> photos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext() && (limit == 0 || photos.size() < limit)) {
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                if (!PhotoFileHelper.isImageMimeType(mimeType)) {
                    continue;
                }
                Photo photo = new Photo(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                photo.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                photo.miniType = mimeType;
                photo.takenTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                photo.modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
                photo.lat = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE));
                photo.lng = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE));
                photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        return photos;
    }
}
