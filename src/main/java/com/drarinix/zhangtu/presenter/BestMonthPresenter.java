package com.drarinix.zhangtu.presenter;

import android.util.SparseArray;

import com.baidu.location.BDLocation;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.SeasonalZone;
import com.drarinix.zhangtu.contract.SeasonalView;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for seasonal zones and month lists. It holds the selected month, zone code, list index
 * and page used by each request.
 */
public class BestMonthPresenter implements ThemeListView {


    SeasonalView view;

    /**
     * The GC can clear the weakly held month cache at any time. scrollToTop then fetches it again
     * from the network.
     */
    WeakReference<SparseArray<List<SeasonalZone.ScenicNumEntity.MonthEntity>>> cache;

    private int page = 1;

    private BDLocation location;

    int monthId;
    int lastMonthId;
    String code;

    int index;

    private Subscription zoneSubscription;

    private Subscription monthSubscription;

    public BestMonthPresenter(SeasonalView view) {
        this.view = view;
        monthId = 0;
        lastMonthId = 0;
        // Month 0 and code "0" are the starting selection until setSortType and showCity change
        // them.
        code = "0";

        // The last known fix is taken at construction. requestLocation does nothing until this or
        // showLocation gives a location.
        location = LocationHelper.getInstance().getLastLocation();
    }

    @Override
    public void requestLocation() {
        if (location == null) {
            return;
        }
        // Only the first page (page 1 or lower) sets the loading-more flag. Each request asks for
        // 10 items.
        if (page <= 1) {
            view.setLoadingMore(true);
        }
        if (zoneSubscription != null) zoneSubscription.unsubscribe(); // a page still due is the last choice's: it is not shown over this one
        zoneSubscription = MapApi.getSeasonal(monthId, code, location.getLatitude(), location.getLongitude(), page, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SeasonalSubscriber(this));

    }

    @Override
    public void scrollToTop() {

        if (cache != null && cache.get() != null) {
            Logger.log("BestMonth", "cache hit!");
            // Cached month lists are keyed by monthId.
            List<SeasonalZone.ScenicNumEntity.MonthEntity> list = cache.get().get(monthId);
            if (list == null || list.isEmpty()) {
                ToastUtil.showWarning(R.string.str_data_empty);
            } else {
                // An index beyond the list size resets the selection to the first entry and code
                // to "0", as a list from the network does, so tapping that entry still loads it.
                if (index >= list.size()) { //position 越界
                    index = 0;
                    code = "0";
                }

                view.showMonthList(list, index);
            }
        } else {
            //请求月份信息
            Logger.log("BestMonth", "load from net...");
            view.showLoaddingDialog();
            monthSubscription = MapApi.getScenicNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SeasonalZoneSubscriber(this));
        }
    }

    @Override
    public void setSortType(int monthId) {
        // The previous month is kept in lastMonthId before it is overwritten.
        lastMonthId = this.monthId;
        this.monthId = monthId;
    }

    @Override
    public void showCity(String code) {
        this.code = code;
    }

    @Override
    public String getCity() {
        return code;
    }

    @Override
    public void showLocation(BDLocation bdLocation) {
        location = bdLocation;
    }

    @Override
    public void showTopicCount(int position) {
        index = position;
    }

    @Override
    public int getSortType() {
        return page;
    }

    @Override
    public void setSelectedTab(int p) {
        page = p;
    }

    @Override
    public void refresh() {
        // view is cleared only when a subscription was still active. If both have finished, view
        // stays set.
        if (zoneSubscription != null && !zoneSubscription.isUnsubscribed()) {
            zoneSubscription.unsubscribe();
            view = null;
        }

        if (monthSubscription != null && !monthSubscription.isUnsubscribed()) {
            monthSubscription.unsubscribe();
            view = null;
        }
    }
}
