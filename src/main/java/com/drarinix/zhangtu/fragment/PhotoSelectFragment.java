/*
 * Shows the device's MediaStore images in a three-column grid for picking, in multi or single
 * choice, and can add a freshly taken camera shot. onCreate builds the adapter and starts loader 0
 * on the activity's LoaderManager. onCreateLoader queries images newest first, and onPhotosLoaded
 * turns the cursor rows into Photo objects for the adapter. Choice mode and the selection limit
 * come from the "chosemode" and "selectedpicnum" arguments, and the camera output URI survives
 * recreation through saved state.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PhotoAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.camera.PhotoFileHelper;
import com.drarinix.zhangtu.view.CngToolBar;

import java.util.LinkedList;
import java.util.List;

public class PhotoSelectFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * onPhotosLoaded looks up each column by name with getColumnIndexOrThrow, so a column dropped
     * from this list makes it throw.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media._ID,
    };

    /**
     * Multi choice unless the arguments or saved state give 1.
     */
    private Mode chooseMode = Mode.MULTI_CHOSE;

    private static final String LOG_TAG = PhotoSelectFragment.class.getSimpleName();

    PhotoAdapter adapter;

    private RecyclerView recyclerView;

    private Uri outputUri;

    private CngToolBar toolbar;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onPhotosLoaded(loader, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.outputUri = savedInstanceState.getParcelable("uri");
            // getInt yields 0 for a missing key, which maps to multi choice.
            setChooseMode(savedInstanceState.getInt("chosemode"));
        }
        adapter = new PhotoAdapter(getActivity());
        // Uses the activity's LoaderManager with id 0, the same id that onDestroy destroys.
        getActivity().getSupportLoaderManager().initLoader(0, null, this);
    }

    private void setChooseMode(int chosemode) {
        // Values other than 0 and 1 leave the current mode unchanged.
        switch (chosemode) {
            case 0:
                this.chooseMode = Mode.MULTI_CHOSE;
                break;
            case 1:
                this.chooseMode = Mode.SINGLE_CHOSE;
                break;
        }
    }

    private void setupToolbar() {
        this.toolbar.setTitle(getString(R.string.publish_title));
        this.toolbar.setLeftImageView(R.drawable.button_close);
        this.toolbar.setLeftListener(new PhotoSelectCancelClickListener(this));

        // Only multi choice gets the right-hand "下一步" (next) text and its done listener.
        if (chooseMode == Mode.MULTI_CHOSE) {
            this.toolbar.setRightText("下一步");
            this.toolbar.setRightListener(new PhotoSelectDoneClickListener(this));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_select, container, false);
    }

    @Override
    protected void initView(View v) {
        this.toolbar = (CngToolBar) v.findViewById(R.id.title_bar);
        this.recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        // The adapter is attached here, but the grid layout manager is only set later in initData.
        this.recyclerView.setAdapter(adapter);
        // When the adapter holds no photo list, as after onLoaderReset, the query is run again.
        if(adapter.getPhotos() == null){
            getActivity().getSupportLoaderManager().restartLoader(0,null,this);
        }
    }

    final boolean isSingleChoice() {
        return chooseMode == Mode.SINGLE_CHOSE;
    }

    @Override
    protected void initData(View v) {
        // readArguments must run before setupToolbar, because whether the toolbar gets its next
        // button depends on the mode it sets.
        readArguments();
        setupToolbar();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int chosemode = arguments.getInt("chosemode");
            int selectedpicnum = arguments.getInt("selectedpicnum");
            // A missing key gives 0 for both values.
            adapter.setMaxSelect(selectedpicnum);
            setChooseMode(chosemode);
        }
    }

    @Override
    protected void setListener(View v) {
        this.adapter.setOnPhotoSelectedListener(new PhotoSelectItemListener(this));
    }

    @Override
    public void onDestroy() {
        getActivity().getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }

    public void onPhotosLoaded(Loader<Cursor> loader, Cursor cursor) {
        Log.d(LOG_TAG, "onLoaderFinished");
        List<Photo> photos = new LinkedList<>();
        // An empty cursor skips the loop, so an empty list is set and the grid shows nothing.
        if (cursor.moveToFirst()) {
            adapter.setPhotos((List<Photo>) null);
            int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int takenColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            int modifyColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media
                    .DATE_MODIFIED);

            int typeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
            int nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            int latColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
            int lngColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);

            do {
                String data = cursor.getString(dataColumnIndex);
                long takenLong = cursor.getLong(takenColumnIndex);
                long modifyLong = cursor.getLong(modifyColumnIndex);
                String name = cursor.getString(nameColumnIndex);
                String type = cursor.getString(typeColumnIndex);

                double lat = cursor.getDouble(latColumnIndex);

                double lng = cursor.getDouble(lngColumnIndex);

                Log.d(LOG_TAG, "lat:" + lat + " lng:" + lng);


                // Rows whose MIME type fails PhotoFileHelper.isImageMimeType are skipped.
                if (PhotoFileHelper.isImageMimeType(type)) {
                    Photo photo = new Photo(data);
                    photo.name = name;
                    photo.modifyTime = modifyLong;
                    photo.takenTime = takenLong;
                    photo.miniType = type;
                    photo.lat = lat;
                    photo.lng = lng;
                    photos.add(photo);
                }
            } while (cursor.moveToNext());


        }
        adapter.setPhotos(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Leaves the adapter's list null, which is the condition initView checks before restarting
        // the loader.
        adapter.setPhotos((List<Photo>) null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera URI is saved; onCreate reads it back under the same "uri" key.
        if (outputUri != null) {
            outState.putParcelable("uri", outputUri);
        }
    }

    final void launchCamera() {
        // Standard capture intent; the "output" extra tells the camera app where to write the full
        // image, and request code 0 is matched in onActivityResult.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        outputUri = PhotoFileHelper
                .getOutputUri(1);
        intent.putExtra("output", outputUri);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // outputUri may have come back from saved state if the activity was recreated while the
        // camera was open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            long currentTimeMills = System.currentTimeMillis();
            Photo photo = new Photo(outputUri.getPath());
            photo.takenTime = currentTimeMills;
            // takenTime stays in milliseconds while modifyTime is divided by 1000 into seconds,
            // matching the units of MediaStore's DATE_TAKEN and DATE_MODIFIED columns.
            photo.modifyTime = currentTimeMills / 1000;
            // A newly captured photo is added already selected; in single choice one tap on it picks it.
            photo.isSelected = !isSingleChoice();
            photo.miniType = "image/jpeg";
            adapter.addPhoto(photo);
            adapter.countSelected(); // the shot counts towards the limit
            adapter.notifyDataSetChanged();
        }
    }

    private enum Mode {
        MULTI_CHOSE, SINGLE_CHOSE
    }
}
