/*
 * Lets a signed-in user pick a trip cover from the device's images or from a new camera shot, then
 * uploads the selected file through TripApi.setCover. A CursorLoader queries MediaStore newest
 * first, and onLoadFinished turns the image rows into Photo items for a three-column grid while
 * keeping any earlier choice. A camera result is put at the top already selected, and a
 * single-thread executor writes its EXIF data and MediaStore entry in the background. The
 * adapter's selection positions run one ahead of list indexes, and both onActivityResult and
 * onLoadFinished rely on that.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.trip.TripPhotoAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.camera.PhotoFileHelper;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TripUploadCoverActivity extends BaseBackActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Request code of the camera intent started by openCamera and checked in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 0;
    private String tripId;
    private RecyclerView photoList;
    LoadingDialog2 progressDialog;
    TripPhotoAdapter photoAdapter;
    private ExecutorService executor;
    /**
     * File URI the camera writes to. openCamera sets it; onActivityResult and the background tag
     * task read it.
     */
    private Uri photoUri;
    /**
     * Columns are looked up by name with getColumnIndexOrThrow, so their order here does not
     * matter. DATE_TAKEN is in milliseconds and DATE_MODIFIED in seconds.
     */
    private static final String[] PHOTO_PROJECTION = new String[]{
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media._ID,
    };

    public static void luanch(Activity context, String tripId) {
        // An empty trip id does nothing at all, and a signed-out user is sent to login instead of
        // this screen.
        if (!TextUtils.isEmpty(tripId)) {
            if (AppContext.isLogin()) {
                Intent intent = new Intent(context, TripUploadCoverActivity.class);
                intent.putExtra("trip_id", tripId);
                context.startActivity(intent);
            } else {
                AppContext.launchLogin(context);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoUri is restored so a camera result delivered after recreation still finds the file.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("uri");
        }
        readTripId();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
        setContentView(R.layout.activity_trip_upload_cover);
    }

    private void readTripId() {
        Intent intent = getIntent();
        if (intent != null) {
            tripId = intent.getStringExtra("trip_id");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", photoUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a signed-out start, where initData finishes before it creates
        // either object. shutdown still lets an already queued tag task run.
        if (photoAdapter != null) {
            photoAdapter.clear();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    protected void initView() {
        photoList = (RecyclerView) findViewById(R.id.recyclerView_photo);
        progressDialog = new LoadingDialog2(this);
    }

    @Override
    protected void initData() {
        if (AppContext.isLogin()) {
            // One thread, so the tag tasks of successive shots run one after another.
            executor = Executors.newFixedThreadPool(1);
            photoAdapter = new TripPhotoAdapter(this);
            photoList.setAdapter(photoAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            photoList.setLayoutManager(layoutManager);
            photoList.setItemAnimator(null);
            // restartLoader drops any earlier loader, so each pass through initData runs a fresh
            // query.
            getSupportLoaderManager().restartLoader(0, null, this);
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolbar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolbar.setLeftListener(new UploadCoverCloseListener(this));
        toolbar.setRightListener(new UploadCoverConfirmListener(this));
    }

    /**
     * A photo must be selected first, because its file path becomes the "cover" part of the
     * upload; UploadCallback receives the result.
     */
    final void uploadCover() {
        HashMap<String, File> file = new HashMap<>();
        file.put("cover", new File(photoAdapter.getSelectedPhoto().data));
        TripApi.setCover(tripId, file, "upload_cover", new UploadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_IMAGE) && (resultCode == RESULT_OK)) {
            // One timestamp serves both the tag task and the Photo. modifyTime is kept in seconds
            // to match DATE_MODIFIED, so 12,345 ms becomes 12.
            long timeTaken = System.currentTimeMillis();
            executor.execute(new CoverPhotoTagTask(timeTaken));
            Photo photo = new Photo(photoUri.getPath());
            photo.takenTime = timeTaken;
            photo.modifyTime = timeTaken / 1000;
            photo.isSelected = true;
            photo.miniType = "image/jpeg";
            // The old choice is cleared first, so only the new shot is marked selected.
            if (photoAdapter.getSelectedPhoto() != null) {
                photoAdapter.getSelectedPhoto().isSelected = false;
            }
            photoAdapter.insertItem(0, photo);
            // Put at list index 0, the shot is selected at position 1, following the one-ahead
            // rule.
            photoAdapter.setSelectedPosition(1);
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this URI, which is why
        // onActivityResult ignores the result intent's data.
        photoUri = PhotoFileHelper.getOutputUri(1);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, REQUEST_IMAGE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Runs on the executor. It reads photoUri when it runs, not when it is built, and stamps the
     * file with the shot time and the last known location.
     */
    class CoverPhotoTagTask implements Runnable {

        private long takenAt;

        public CoverPhotoTagTask(long takenAt) {
            this.takenAt = takenAt;
        }

        @Override
        public void run() {
            BDLocation location = LocationHelper.getInstance().getLastLocation();
            if (location != null) {
                PhotoFileHelper.writeExifData(photoUri.getPath(), takenAt, location.getLatitude(),
                        location.getLongitude(), location.getAltitude());
                PhotoFileHelper.insertMediaStore(photoUri, takenAt, location.getLatitude(), location
                        .getLongitude());
            } else {
                // With no last location, Double.MIN_VALUE is passed in place of each coordinate
                // and the altitude.
                PhotoFileHelper.writeExifData(photoUri.getPath(), takenAt, Double.MIN_VALUE,
                        Double.MIN_VALUE, Double.MIN_VALUE);
                PhotoFileHelper.insertMediaStore(photoUri, takenAt, Double.MIN_VALUE,
                        Double.MIN_VALUE);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // With no selection every external image is returned, sorted by datetaken, newest first.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PHOTO_PROJECTION,
                null,
                null,
                "datetaken DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            Photo chosen = photoAdapter.getSelectedPhoto(); // a reload (the camera's shot entering the gallery) replaces the list, keeping the choice
            photoAdapter.clear();
            // The selection is reset to -1, so it stays empty when the old choice is no longer
            // among the rows.
            photoAdapter.setSelectedPosition(-1);
            List<Photo> photos = new LinkedList<>();
            if (data.moveToFirst()) {
                // Column indexes are resolved once, before the loop; a missing column throws.
                final int colDataIndex = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                final int colDateTimeIndex = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                final int colDateModified = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                final int colMiniType = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
                final int colDisplayName = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                final int colLatitude = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
                final int colLongitude = data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);
                do {
                    String path = data.getString(colDataIndex);
                    long addTime = data.getLong(colDateTimeIndex);
                    long modifyTime = data.getLong(colDateModified);
                    String name = data.getString(colDisplayName);
                    String miniType = data.getString(colMiniType);
                    double latitude = data.getDouble(colLatitude);
                    double longitude = data.getDouble(colLongitude);
                    // Rows whose MIME type is not an image are skipped and take no position.
                    if (PhotoFileHelper.isImageMimeType(miniType)) {
                        Photo p = new Photo(path);
                        p.name = name;
                        p.modifyTime = modifyTime;
                        p.takenTime = addTime;
                        p.miniType = miniType;
                        p.lat = latitude;
                        p.lng = longitude;
                        if (chosen != null && path.equals(chosen.data)) {
                            p.isSelected = true;
                            // The position is the list index plus one: a match found when two
                            // photos are already kept gets position 3.
                            photoAdapter.setSelectedPosition(photos.size() + 1);
                        }
                        photos.add(p);
                    }
                } while (data.moveToNext());
            }
            photoAdapter.addAll(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops every item when the loader is reset and its cursor can no longer be used.
        photoAdapter.clear();
    }
}
