package com.drarinix.zhangtu.mvp.presenter;

import android.content.Context;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.mvp.contract.photochoose.PhotoChoosePresenter;
import com.drarinix.zhangtu.mvp.contract.photochoose.PhotoChooseView;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reads the device's photos off the main thread for the photo grid.
 */
public class PhotoChoosePresenterImpl implements PhotoChoosePresenter {

    PhotoChooseView view;
    /** location of the place being published; a photo without coordinates of its own gets it */
    CngLocation location;
    private Subscription subscription;

    public PhotoChoosePresenterImpl(PhotoChooseView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoading(true);
        final Context context = AppContext.getIns();
        subscription = Observable.fromCallable(new Callable<List<Photo>>() {
            @Override
            public List<Photo> call() {
                return PhotoStore.loadPhotos(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> photos) {
                        view.showLoading(false);
                        if (photos.isEmpty()) {
                            view.clearPhotos();
                        } else {
                            view.showPhotos(photos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showLoading(false);
                        view.clearPhotos();
                    }
                });
    }

    @Override
    public void setLocation(CngLocation location) {
        this.location = location;
    }

    /** The camera saved its photo to the media store, so the newest photo there is the new one. */
    @Override
    public void handleActivityResult() {
        Photo photo = PhotoStore.loadNewest(AppContext.getIns());
        if (photo == null) {
            return;
        }
        if (location != null && photo.lat == 0 && photo.lng == 0) {
            photo.lat = location.latitude;
            photo.lng = location.longitude;
        }
        photo.isSelected = true;
        view.addPhoto(photo);
    }

    @Override
    public void destroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
