package com.drarinix.zhangtu.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The device's gallery: one JPEG taken at the given place; keeps what is added to it. */
public class Gallery extends ContentProvider {

    static File photo;
    static double latitude;
    static double longitude;
    public static ContentValues added;

    /** Serves photo as the gallery's only picture, taken at latitude/longitude (0, 0: no place); lists showing the gallery reload. */
    public static void install(File photo, double latitude, double longitude) {
        Gallery.photo = photo;
        Gallery.latitude = latitude;
        Gallery.longitude = longitude;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            String column = projection[i];
            row[i] = column.equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                    : column.equals(MediaStore.Images.Media.MIME_TYPE) ? "image/jpeg"
                    : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? photo.getName()
                    : column.equals(MediaStore.Images.Media.LATITUDE) ? latitude
                    : column.equals(MediaStore.Images.Media.LONGITUDE) ? longitude
                    : (Object) 1700000000L;
        }
        cursor.addRow(row);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        added = values;
        return Uri.withAppendedPath(uri, "2");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
