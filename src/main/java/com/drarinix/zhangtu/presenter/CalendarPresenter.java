/*
 * Pages through today's calendar photos. loadPage allows one request at a time, keyed by the
 * local-midnight timestamp and the current page, and hands the reply to CalendarPhotosSubscriber,
 * which updates page and loading and feeds the view. A refresh restarts at page 1, and a negative
 * page means nothing is left to fetch.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.CalendarPhotoView;
import com.drarinix.zhangtu.mode.MapApi;

import java.util.Calendar;

public class CalendarPresenter {

    /**
     * Next page to request: taken from each reply's nextpage, reset to 1 on refresh, and negative
     * after the last page.
     */
    int page;
    boolean loading;
    CalendarPhotoView view;

    public CalendarPresenter(CalendarPhotoView view) {
        this.view = view;
    }

    public void loadPage(boolean refresh) {
        // Guards against a second request while one is in flight; CalendarPhotosSubscriber clears
        // the flag when the request completes or fails.
        if (loading) {
            return;
        }
        if (refresh) {
            this.page = 1;
        }
        if (page < 0) {
            view.setRefreshComplete(true);
        } else {
            loading = true;
            int date = getTodayStartSeconds();
            // The request itself runs on the io scheduler, while the doOnSubscribe action and the
            // subscriber's callbacks run on the Android main thread.
            MapApi.getCalendarPhotos(date, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new NoOpAction(this))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CalendarPhotosSubscriber(this, refresh));
        }
    }

    /**
     * Zeroes the time fields of the current calendar in the default time zone and divides its
     * milliseconds by 1000, giving the seconds since the epoch at today's local midnight.
     */
    public static int getTodayStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int date = (int) (calendar.getTimeInMillis() / 1000);
        return date;
    }

}
