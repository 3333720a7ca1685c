package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.ListDataView;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Issues the trip, destination and ranking list requests and routes each result to its own
 * handler.
 */
public class RecordListPresenter {

    ListDataView view;

    public RecordListPresenter(ListDataView view) {
        this.view = view;
    }

    public void loadTripRecords(final int page, int pageNum, final boolean refresh) {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        // page goes to TripListAction as well, so an empty first page can be told apart from a
        // finished list.
        TripApi.getBestTrip(uid, page, pageNum)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .doOnSubscribe(new ShowLoadingAction2(this, refresh))
            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            // A next page asked while a pull is due is page 1 again, and both replies come: it then
            // replaces the list as the pull did.
            .subscribe(new TripListAction(this, page, refresh || page == 1), new NetErrorAction(this, refresh));
    }

    public void loadDestinations(String cateId, int page, int pageNum, boolean refresh) {

        // Same flow as the trip list, with destination handlers; page again lets the result
        // handler detect an empty first page, and a first page replaces the list.
        ExploreApi.getDestinationList(cateId, page, pageNum)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .doOnSubscribe(new ShowLoadingAction(this, refresh))
            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new DestinationListAction(this, page, refresh || page == 1), new RankErrorHandler(this, refresh));

    }

    public void loadOptimalList(final boolean refresh) {
        ExploreApi.getRankList()
            .subscribeOn(rx.schedulers.Schedulers.io())
            .doOnSubscribe(new ContactShowLoadingAction(this, refresh))
            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new RankListHandler(this), new ContactErrorHandler(this));
    }

}
