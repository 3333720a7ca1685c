/*
 * Lists the device's external MediaStore images, newest taken first, in a three-column grid for
 * picking. onCreate starts a cursor loader on the host activity's LoaderManager. onLoadFinished
 * turns each row whose file still exists and whose MIME type passes ImageUtils.isImageType into a
 * Photo and hands the list to PhotoGridAdapter. The mode decides how the screen ends: single mode
 * returns the tapped photo's path as the activity result, and multi mode offers a "next" button
 * that opens PhotoPickEditFragment. takePhoto and onActivityResult share imageUri to add a camera
 * shot to the grid.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PhotoGridAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.utils.ImageUtils;
import com.drarinix.zhangtu.utils.LocationUtils;
import com.drarinix.zhangtu.view.CngToolBar;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 多图选择。
 */
public class PhotoSelectFragment extends AbsFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {
	private static final String TAG = PhotoSelectFragment.class
			.getSimpleName();

	/**
	 * These are the columns read back in onLoadFinished; each one used there must be listed here,
	 * because getColumnIndexOrThrow throws for a column the cursor lacks.
	 */
	private static final String[] PROJECTION = {
			MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,
			MediaStore.Images.Media.DATE_TAKEN,
			MediaStore.Images.Media.DATE_MODIFIED,
			MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media._ID};
	private RecyclerView recyclerView;
	PhotoGridAdapter adapter;
	/**
	 * Where the camera writes its picture. takePhoto sets it and onActivityResult reads it, and it
	 * goes into saved state so a recreated fragment can still find the shot.
	 */
	private Uri imageUri;

	private CngToolBar toolbar;

	private enum Mode {
		MULTI_CHOSE, // 多选
		SINGLE_CHOSE // 单选
	}

	private Mode mode = Mode.MULTI_CHOSE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture uri and the mode. A missing "chosemode" key reads as 0, which is
		// multi choice, and readArguments may later override it.
		if (savedInstanceState!=null){
			imageUri = savedInstanceState.getParcelable("uri");
			int value = savedInstanceState.getInt("chosemode");
			setMode(value);
		}
		adapter = new PhotoGridAdapter(getActivity());
		// The loader is registered on the activity's LoaderManager with this fragment as
		// callbacks; initLoader reuses an existing loader with id 0 instead of querying again.
		getActivity().getSupportLoaderManager().initLoader(0, null, this);
	}
	
	/**
	 * Maps the stored int to a mode, where 0 is multi and 1 is single; any other value keeps the
	 * current mode.
	 */
	private void setMode(int value){
		switch (value) {
		case 0:
			mode = Mode.MULTI_CHOSE;
			break;
		case 1:
			mode = Mode.SINGLE_CHOSE;
			break;
		default:
			break;
		}
	}

	private void setupToolbar() {
		toolbar.setTitle(getString(R.string.publish_title));

		toolbar.setLeftImageView(R.drawable.button_close);
		toolbar.setLeftListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// Only multi mode gets the right-hand button; in single mode a tap on a photo ends the
		// screen instead (see setListener).
		if (mode == Mode.MULTI_CHOSE) {
			toolbar.setRightText("下一步");
			toolbar.setRightListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					PhotoPickEditFragment fragment = PhotoPickEditFragment.newInstance();
					fragment.show(getChildFragmentManager(), TAG);

				}
			});
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parentView,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_photo_select, parentView, false);
	}

	@Override
	protected void initView(View view) {
		toolbar = (CngToolBar) view.findViewById(R.id.title_bar);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		recyclerView.setAdapter(adapter);
		// A null list means no load has been delivered yet or the loader was reset, so the query
		// runs again; an empty list from a finished load does not trigger this.
		if (adapter.getPhotos()==null){
			getActivity().getSupportLoaderManager().restartLoader(0, null, this);
		}
	}

	final boolean isSingleChoose() {
		return mode == Mode.SINGLE_CHOSE;
	}

	@Override
	protected void initData(View view) {
		// Arguments are read before the toolbar is built because setupToolbar depends on the mode.
		// Absent "chosemode" or "selectedpicnum" keys read as 0, so arguments without them set
		// multi mode and a selected count of 0.
		readArguments();
		setupToolbar();

		GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
		recyclerView.setLayoutManager(manager);
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			int value = arguments.getInt("chosemode");
			int numInit = arguments.getInt("selectedpicnum");
			adapter.setSelectedNum(numInit);
			setMode(value);
		}
	}

	@Override
	protected void setListener(View view) {
		adapter.setOnAdapterItemListener(new PhotoGridAdapter.OnAdapterItemListener() {
			@Override
			public void OnAdapterItem(Photo item) {
				// Multi mode ignores this callback; single mode sends the file path back under
				// "path" with RESULT_OK and closes the activity.
				if (isSingleChoose()) {
					Intent data = new Intent();
					data.putExtra("path", item.path);
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void releaseViews() {
		
	}

    // ===============加载图片 start===============

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id,
            Bundle args) {
        // There is no selection, so every image row is returned, and DATE_TAKEN DESC puts the
        // newest shot first.
        return new CursorLoader(getActivity(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader,
            Cursor data) {
        Log.d(TAG, "onLoaderFinished");
        List<Photo> list = new LinkedList<>();
        // An empty cursor skips the loop, and the adapter still receives an empty, non-null list.
        if (data.moveToFirst()) {
            adapter.setPhotos((List<Photo>) null);
            int idx = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int idxTakenTime = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            int idxModifyTime = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            int idxMiniType = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
            int idxName = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            int idxLat = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
            int idxLng = data
                    .getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);

            do {
                String path = data.getString(idx);
                File temp = new File(path);
                boolean exists = temp.exists();
                // Inside a do-while, continue jumps to the moveToNext() test, so a row whose file
                // has been deleted is skipped without ending the loop.
                if (!exists) {
                    continue;
                }
                long takenTime = data.getLong(idxTakenTime);
                long modifyTime = data.getLong(idxModifyTime);
                String name = data.getString(idxName);
                String miniType = data.getString(idxMiniType);
                double lat = data.getDouble(idxLat);
                double lng = data.getDouble(idxLng);

                if (ImageUtils.isImageType(miniType)) {
                    Photo item = new Photo(path);
                    item.name = name;
                    item.modifyTime = modifyTime;
                    item.takenTime = takenTime;
                    item.miniType = miniType;
                    // The Photo keeps the pair returned by LocationUtils.convertLatLng, not the
                    // raw MediaStore coordinates.
                    LatLng latlng = LocationUtils.convertLatLng(getActivity(),
                            lat, lng);
                    item.lat = latlng.latitude;
                    item.lng = latlng.longitude;

                    list.add(item);
                }
            } while (data.moveToNext());
        }
        adapter.setPhotos(list);
        adapter.refresh();
    }

    @Override
    public void onLoaderReset(
            android.support.v4.content.Loader<Cursor> loader) {
        // Leaving the list null makes the next initView run the query again.
        adapter.setPhotos((List<Photo>) null);
    }

    // ===============加载图片 end===============
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageUri!=null){
            outState.putParcelable("uri", imageUri);
        }
    }
    
    final void takePhoto() {
        Intent taekImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 0 is what onActivityResult checks for. The camera app writes the picture to
        // imageUri instead of returning it in the result intent.
        imageUri = ImageUtils.createImageUri(1);
        taekImage.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(taekImage, 0);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The shot gets the current time in milliseconds for takenTime and in seconds for
            // modifyTime, the units MediaStore uses for DATE_TAKEN and DATE_MODIFIED; for example,
            // 5000 ms gives a modifyTime of 5. It is added already selected.
            long time = System.currentTimeMillis();
            Photo photo = new Photo(imageUri.getPath());
            photo.takenTime = time;
            photo.modifyTime = time / 1000;
            photo.isSelected = true;
            photo.miniType = "image/jpeg";
            adapter.addPhoto(photo);
            adapter.refresh();
        }
    }
}
