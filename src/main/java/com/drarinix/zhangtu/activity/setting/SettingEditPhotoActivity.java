/*
 * Picks a photo for the avatar. A CursorLoader queries MediaStore for images, newest taken first.
 * onLoadFinished turns the rows into Photo objects for a three-column PhotoAdapter2 grid.
 * openCamera launches the camera to write into cameraUri, and onActivityResult adds the new shot
 * to the grid, writes EXIF and MediaStore data on a one-thread executor, and opens
 * SettingEditPhotoCropActivity with the file path. cameraUri is shared by openCamera,
 * onActivityResult, SaveExifTask and the saved instance state. A local broadcast of
 * INTENT_ACTION_UPLOAD_USERINFO_SUCCESS is handled by a receiver built with this activity.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.PhotoAdapter2;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.camera.PhotoFileHelper;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.view.CngToolBar;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingEditPhotoActivity extends BaseBackActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {
    /**
     * Request code sent with the camera intent and matched in onActivityResult.
     */
    public final static int REQUEST_IMAGE = 0;
    private RecyclerView photoList;
    private PhotoAdapter2 adapter;
    /**
     * Created in initData with a single thread and shut down in onDestroy. It runs SaveExifTask
     * instances one at a time, in submission order.
     */
    private ExecutorService executor;
    /**
     * Set by openCamera and restored from saved state. It is read later by onActivityResult and
     * SaveExifTask.
     */
    private Uri cameraUri;

    /**
     * onLoadFinished looks up each of these columns by name with getColumnIndexOrThrow, so
     * dropping one of them here makes that lookup throw.
     */
    private static final String[] projection = new String[]{
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.MediaColumns._ID,
    };

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            activity.startActivity(new Intent(activity, SettingEditPhotoActivity.class));
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cameraUri is restored so a camera result delivered after recreation still finds the file.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("uri");
        }

        // Registered here and unregistered in onDestroy, so the receiver is active for the
        // activity's whole life.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
        setContentView(R.layout.activity_setting_edit_photo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "uri" key that onCreate reads back.
        outState.putParcelable("uri", cameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Releases the adapter's photos when the screen is destroyed.
            adapter.clear();
        }
        if (executor != null) {
            // shutdown lets an already queued SaveExifTask finish but refuses new tasks.
            executor.shutdown();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
    }

    @Override
    protected void initView() {
        photoList = (RecyclerView) findViewById(R.id.recyclerView_photo);
    }

    @Override
    protected void initData() {
        if (AppContext.isLogin()) {
            executor = Executors.newFixedThreadPool(1);
            adapter = new PhotoAdapter2(this);
            photoList.setAdapter(adapter);
            photoList.setLayoutManager(new GridLayoutManager(this, 3));
            // restartLoader discards any earlier loader with id 0 and queries again, so each call
            // of initData produces a fresh list.
            getSupportLoaderManager().restartLoader(0, null, this);
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditPhotoCloseClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes are ignored. On success cameraUri must
        // already be set, either by openCamera or by restoring state.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // One millisecond timestamp feeds both the background task and the Photo. modifyTime
            // is divided down to seconds to match the units read from DATE_MODIFIED in
            // onLoadFinished, while takenTime stays in milliseconds like DATE_TAKEN. For example,
            // 123456789012 ms gives modifyTime 123456789.
            final long timestamp = System.currentTimeMillis();
            // The task runs alongside the crop launch below, and the crop screen is handed a file
            // path rather than the MediaStore entry.
            executor.execute(new SaveExifTask(timestamp));

            Photo photo = new Photo(cameraUri.getPath());
            photo.takenTime = timestamp;
            photo.modifyTime = timestamp / 1000;
            photo.isSelected = true;
            photo.miniType = "image/jpeg";
            adapter.addPhoto(photo);
            // Passes photo.data, the value given to the Photo constructor, as the path to crop.
            SettingEditPhotoCropActivity.luanch(this, photo.data);
        }
    }

    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Tell the camera to store the file in our output directory.
        cameraUri = PhotoFileHelper.getOutputUri(1);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(cameraIntent, REQUEST_IMAGE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Requests every external image with no selection, sorted by DATE_TAKEN in descending
        // order.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null, null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the grid untouched. An empty cursor skips the loop but still calls
        // setPhotos with an empty list.
        if (cursor != null) {
            List<Photo> list = new LinkedList<>();
            if (cursor.moveToFirst()) {
                // Column indexes are resolved once before the loop instead of on every row.
                int dataInd = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int dateInd = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN);
                int modifyInd = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                int typeInd = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
                int nameInd = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                int latInd = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
                int lngInd = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);
                do {
                    String data = cursor.getString(dataInd);
                    long dateTaken = cursor.getLong(dateInd);
                    long dateModify = cursor.getLong(modifyInd);
                    String displayName = cursor.getString(nameInd);
                    String miniType = cursor.getString(typeInd);

                    double lat = cursor.getDouble(latInd);
                    double lng = cursor.getDouble(lngInd);

                    // Rows whose MIME type fails PhotoFileHelper.isImageMimeType are left out of
                    // the list.
                    if (PhotoFileHelper.isImageMimeType(miniType)) {
                        Photo photo = new Photo(data);
                        photo.name = displayName;
                        photo.modifyTime = dateModify;
                        photo.takenTime = dateTaken;
                        photo.miniType = miniType;
                        photo.lat = lat;
                        photo.lng = lng;
                        list.add(photo);
                    }
                } while (cursor.moveToNext());
            }
            adapter.setPhotos(list, true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor-derived photos when the loader is reset.
        adapter.clear();
    }

    /**
     * An inner class that reads cameraUri from the activity when it runs, not when it is created.
     * It runs on the executor thread, off the UI thread.
     */
    class SaveExifTask implements Runnable {
        private long timestamp;

        public SaveExifTask(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public void run() {
            // When LocationHelper has no last location, Double.MIN_VALUE is passed in place of
            // latitude, longitude and altitude.
            BDLocation mylocation = LocationHelper.getInstance().getLastLocation();
            if (mylocation != null) {
                PhotoFileHelper.writeExifData(cameraUri.getPath(), timestamp,
                        mylocation.getLatitude(), mylocation.getLongitude(),
                        mylocation.getAltitude());
                PhotoFileHelper.insertMediaStore(cameraUri, timestamp,
                        mylocation.getLatitude(), mylocation.getLongitude());
            } else {
                PhotoFileHelper.writeExifData(cameraUri.getPath(), timestamp,
                        Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE);
                PhotoFileHelper.insertMediaStore(cameraUri, timestamp, Double.MIN_VALUE, Double.MIN_VALUE);
            }
        }
    }

    /**
     * Built as a field initializer, so the receiver already exists when onCreate registers it.
     */
    private BroadcastReceiver uploadReceiver = new EditPhotoFinishReceiver(this);
}
