/*
 * Shows the device's images in a three-column grid for picking, fed by a MediaStore cursor loader,
 * and hands the picks on. In the default multi-pick mode, Next puts the picked images into the
 * publisher's data builder and replaces this screen with the comment screen, passing a location
 * taken from the photos' coordinates. With a "from" of 3 it picks one image for a given slot, and
 * PhotoSelectListener returns to the caller. A camera shot joins the grid at once while a
 * one-thread executor writes its EXIF and adds it to the gallery. Outside slot mode it listens to
 * the upload queue and shows how many drafts are waiting.
 */
package com.drarinix.zhangtu.fragment.publish;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.adapter.PhotoPickerAdapter;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.camera.PhotoFileHelper;
import com.drarinix.zhangtu.fragment.UploadManagerFragment;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.upload.UploadRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 照片选择界面
 * 默认多选；在编辑评论界面，则单选
 */
public class PublishPhotoFragment extends PublishBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, UploadQueue.StatusListener {
    private static final String TAG = PublishPhotoFragment.class.getSimpleName();
    /**
     * Columns read in loadPhotosFromCursor; getColumnIndexOrThrow there throws if a column it
     * reads is missing.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.LATITUDE,
            MediaStore. Images.Media.LONGITUDE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns._ID};
    private enum Mode {
        MULTI_CHOSE, //多选图片
        SINGLE_CHOSE, //单本编辑评论中添加或替换图片，单选
    }
    /**
     * Stays MULTI_CHOSE unless readArguments sees a "from" of 3.
     */
    private Mode mode = Mode.MULTI_CHOSE; //选择模式
    private RecyclerView recyclerView;
    private View bottomView; //底部发布区域
    private TextView draftsText; //底部草稿，数量
    PhotoPickerAdapter adapter;
    /**
     * Output file of the current camera shot, kept across recreation under the "uri" key so
     * onActivityResult can still find it.
     */
    private Uri imageUri;
    /**
     * 3 means the comment screen's single-slot mode; with no arguments it stays 0, and a bundle
     * without "from" gives 1.
     */
    private int from;
    /**
     * A single thread, so SavePhotoTask instances run strictly one after another.
     */
    private ExecutorService executor;
    /**
     * Set only in slot mode; PhotoSelectListener replaces this index or appends when it is past
     * the end.
     */
    int position; //编辑评论界面，添加或替换图片时，指定的位置

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        loadPhotosFromCursor(loader, data);
    }

    /**
     * The adapter exists before the loader starts, so onLoadFinished always has one to fill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("uri");
        }
        adapter = new PhotoPickerAdapter(getActivity());
        // Loader id 0 on the fragment's loader manager; initViews restarts the same id.
        getLoaderManager().initLoader(0, null, this);
        readArguments(); // "from" is otherwise read only after this, in initData
        // In slot mode the upload queue is not watched; onDestroy checks the same condition before
        // removing the listener.
        if (from != 3) {
            UploadQueue.getInstance().addListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_photo;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * Next is added only in multi-pick mode and starts disabled until a pick or a camera shot
     * enables it.
     */
    private void setupTitleBar() {
        toolBar.setTitle(getString(R.string.publish_title));
        toolBar.setLeftImageView(R.drawable.button_close);
        if (!isSingleChoice()) {
            toolBar.setRightText(getString(R.string.publish_next));
            toolBar.setRightTextEnable(false);
            toolBar.setRightListener(new PhotoNextListener(this));
        }
        toolBar.setLeftListener(new PhotoCloseListener(this));
    }

    @Override
    protected void initView(View view) {
        bottomView = view.findViewById(R.id.publish_photo_bottom);
        draftsText = (TextView) view.findViewById(R.id.txt_publish_photo_drafts);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        // A list from an earlier load is reused; only with none yet is the loader restarted.
        if (adapter.getPhotos() == null) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    final boolean isSingleChoice() {
        return mode == Mode.SINGLE_CHOSE;
    }

    @Override
    protected void initData(View view) {
        readArguments();
        setupTitleBar();
        PhotoFileHelper.clearEditFiles();
        // Three columns, matching the full-row span of 3 in PhotoSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        executor = Executors.newFixedThreadPool(1);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Running this twice gives the same result, so onCreate and initData can both call it.
            from = args.getInt("from", 1);
            if (from == 3) {
                mode = Mode.SINGLE_CHOSE;
                position = args.getInt("position", 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDraftsView();
    }

    @Override
    protected void setListener(View view) {
        adapter.setSelectListener(new PhotoSelectListener(this));
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(PublishPhotoFragment.this, UploadManagerFragment.class, null, BaseActivity.OP.REPLACE, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdown lets an already queued SavePhotoTask run, and each task checks
            // isActivityGone first.
            executor.shutdown();
        }
        if (from != 3) {
            UploadQueue.getInstance().removeListener(this);
        }
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // All external images, newest taken first.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }

    /**
     * cursor must not be closed, for it is loaded by cursor-loader
     */
    public void loadPhotosFromCursor(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        Log.d(TAG, "onLoaderFinished");
        List<Photo> picked = adapter.getSelectedPhotos() != null ? adapter.getSelectedPhotos() : new ArrayList<Photo>(); // a reload (the camera's shot entering the gallery) keeps the picks
        List<Photo> photos = new LinkedList<>();
        Photo photo;
        // An empty cursor leaves the adapter with an empty list rather than null, so initView
        // won't restart the loader.
        if (cursor.moveToFirst()) {
            adapter.setPhotos(null);
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            int modifyColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int miniTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int latColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
            int lngColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);
            double lat;
            double lng;
            do {
                String path = cursor.getString(pathColumn);
                long date = cursor.getLong(dateColumn);
                long modifyTime = cursor.getLong(modifyColumn);
                String name = cursor.getString(nameColumn);
                String mimiType = cursor.getString(miniTypeColumn);
                lat = cursor.getDouble(latColumn);
                lng = cursor.getDouble(lngColumn);
                Log.d(TAG, "lat:" + lat + " lng:" + lng);
                // Rows with no path or a non-image MIME type are dropped.
                if (!TextUtils.isEmpty(path) && PhotoFileHelper.isImageMimeType(mimiType)) {
                    photo = new Photo(path);
                    photo.name = name;
                    photo.modifyTime = modifyTime;
                    photo.takenTime = date;
                    photo.miniType = mimiType;
                    photo.lat = lat;
                    photo.lng = lng;
                    // Any earlier pick with the same path marks the new row picked; with two
                    // picks, each row is compared with both.
                    for (Photo old : picked) {
                        photo.isSelected |= path.equals(old.path);
                    }
                    photos.add(photo);
                }
            } while (cursor.moveToNext());
        }
        adapter.setPhotos(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.setPhotos(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageUri != null) {
            Log.d("dev", "uri=" + imageUri);
            outState.putParcelable("uri", imageUri);
        }
    }

    /**
     * imageUri stays in the field for onActivityResult and the save task; 0 is the request code
     * onActivityResult checks.
     */
    final void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        imageUri = PhotoFileHelper.getOutputUri(1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 0);
    }

    /**
     * The location comes from the first picked photo whose latitude and longitude are both above
     * zero, so a photo at (0.0, 116.4) is skipped. With nothing picked, the builder's image list
     * is left as it was.
     */
    final void submitPhotos() {
        CngLocation location = null;
        final List<Photo> selected = adapter.getSelectedPhotos();
        if ((selected != null) && !selected.isEmpty()) {
            final List<PicUri> uris = new ArrayList<>();
            for (Photo photo : selected) {
                uris.add(photo.uri);
                if (location == null) {
                    if ((photo.lat > 0.0) && (photo.lng > 0.0)) {
                        location = new CngLocation();
                        location.latitude = photo.lat;
                        location.longitude = photo.lng;
                    }
                }
            }
            publisher.getDataBuilder().buildImages(uris);
        }
        Bundle bundle = new Bundle();
        // Stays null when no picked photo had usable coordinates.
        bundle.putParcelable("pic_list", location);
        navigateTo(this, PublishCommentFragment.class, bundle, BaseActivity.OP.REPLACE, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // takenTime is in milliseconds and modifyTime in seconds, as the cursor columns give
            // them; 5250 ms becomes 5.
            long date = System.currentTimeMillis();
            // The gallery save runs in the background while the photo enters the grid at once,
            // already picked, with the publisher's location if there is one.
            executor.execute(new SavePhotoTask(date));
            Photo photo = new Photo(imageUri.getPath());
            photo.takenTime = date;
            photo.modifyTime = date / 1000;
            photo.isSelected = true;
            photo.miniType = "image/jpeg";
            if (publisher.getLocation() != null) {
                photo.lat = publisher.getLocation().latitude;
                photo.lng = publisher.getLocation().longitude;
            }
            adapter.addPhoto(photo);
            adapter.notifyItemInserted(1);
            if (!isSingleChoice()) {
                toolBar.setRightTextEnable(true); // the taken photo is picked, so Next can go on
            }
        }
    }

    /**
     * Runs on the single executor thread and stops once the fragment has left its host. With no
     * location, Double.MIN_VALUE marks latitude, longitude and altitude unknown, so no place is
     * written. EXIF goes into the file before the MediaStore insert.
     */
    class SavePhotoTask implements Runnable {

        private long time;
        /**
         * Captured when the task is built, so a later takePhoto that replaces imageUri doesn't
         * change which file this task saves.
         */
        private final Uri uri = imageUri;

        public SavePhotoTask(long time) {
            this.time = time;
        }

        @Override
        public void run() {
            if (isActivityGone()) {
                return;
            }
            double lat = Double.MIN_VALUE;
            double lng = Double.MIN_VALUE;
            double alt = Double.MIN_VALUE;
            CngLocation loc = publisher.getLocation();
            if (loc != null) {
                lat = loc.latitude;
                lng = loc.longitude;
                alt =loc.altitude;
            }
            //insert exif into output files
            PhotoFileHelper.writeExifData(uri.getPath(), time, lat, lng, alt);
            //insert into gallery
            PhotoFileHelper.insertMediaStore(uri, time, lat, lng);
        }
    }

    final void refreshDraftsView() {
        if (from == 3) {
            return; //drafts bar is not refreshed when editing one pic
        }
        List<PublishBean> beans = UploadQueue.getInstance().getAllPublishBeans();
        // With no beans the drafts bar is hidden; otherwise it shows their count in the
        // publish_photo_drafts format.
        if (beans == null || beans.isEmpty()) {
            bottomView.setVisibility(View.GONE);
            return;
        }
        bottomView.setVisibility(View.VISIBLE);
        draftsText.setText(String.format(getString(R.string.publish_photo_drafts), beans.size()));
    }

    @Override
    public void onStatusChanged(UploadRequest request) {
        if (request == null) {
            return;
        }
        if (isActivityGone()) {
            return;
        }
        // Only completed or failed uploads change the drafts count; the refresh is posted to the
        // UI thread because it touches views.
        switch (request.getStatus()) {
            case STATUS_COMPLETED:
            case STATUS_ERROR:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityGone()) { // the screen may have closed since the post
                            refreshDraftsView();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
