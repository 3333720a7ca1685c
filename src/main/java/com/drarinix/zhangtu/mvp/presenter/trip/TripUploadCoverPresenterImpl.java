package com.drarinix.zhangtu.mvp.presenter.trip;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.Trip;
import com.drarinix.lib.server.zhangtu.bean.TripCover;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mvp.contract.trip.cover.TripUploadCoverPresenter;
import com.drarinix.zhangtu.mvp.contract.trip.cover.TripUploadCoverView;
import com.drarinix.zhangtu.mvp.presenter.PhotoStore;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the device's photos, keeps one selected and uploads it as the trip's cover.
 */
public class TripUploadCoverPresenterImpl implements TripUploadCoverPresenter {

    TripUploadCoverView view;
    /** null when the screen was opened without a trip; save then does nothing */
    private final Trip trip;
    private List<Photo> photos = new ArrayList<>();
    private Photo selected;
    private Subscription subscription;

    public TripUploadCoverPresenterImpl(TripUploadCoverView view, Trip trip) {
        this.view = view;
        this.trip = trip;
    }

    @Override
    public void start() {
        subscription = Observable.fromCallable(new Callable<List<Photo>>() {
            @Override
            public List<Photo> call() {
                return PhotoStore.loadPhotos(AppContext.getIns());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> result) {
                        photos = result;
                        if (photos.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showPhotos(photos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showEmpty();
                    }
                });
    }

    @Override
    public void changeSelected(Photo photo) {
        if (selected != null && selected != photo) {
            selected.isSelected = false;
        }
        photo.isSelected = true;
        selected = photo;
        view.showPhotos(photos);
    }

    /** Uploads the selected photo under the form field "cover". */
    @Override
    public void save() {
        if (selected == null) {
            view.showToastRes(R.string.no_selected_photo);
            return;
        }
        if (trip == null) {
            return;
        }
        HashMap<String, File> files = new HashMap<>();
        files.put("cover", new File(selected.data));
        TripApi.setCover(trip.tripId, files, "upload_cover", new CoverCallback());
    }

    /** The camera saved its photo to the media store; it becomes the selected cover. */
    @Override
    public void onPhotoResult() {
        Photo photo = PhotoStore.loadNewest(AppContext.getIns());
        if (photo == null) {
            return;
        }
        photos.add(0, photo);
        view.addPhoto(photo);
        changeSelected(photo);
    }

    @Override
    public void destroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    class CoverCallback implements RequestCallback {

        @Override
        public void onStart() {
            view.setLoadingVisible(true);
        }

        @Override
        public void onFailure() {
            view.setLoadingVisible(false);
            view.showNetworkError();
        }

        @Override
        public void onSuccess(String result) {
            view.setLoadingVisible(false);
            CommonResult<TripCover> response = JsonUtil.fromJson(result,
                    new TypeToken<CommonResult<TripCover>>() {}.getType());
            if (response != null && response.isSuccess() && response.data != null) {
                AppContext.sendUploadTripCoverSuccessedBroadcast(response.data.coverUrl);
                AppContext.sendTripReference(AppContext.getIns());
            } else {
                view.showErrorToastText(response != null ? response.getErrorMsg()
                        : view.getSafeString(R.string.str_data_failed));
            }
        }
    }
}
