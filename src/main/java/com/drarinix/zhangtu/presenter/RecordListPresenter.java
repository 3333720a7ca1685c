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
            .b(rx.e.e.b())
            .a(new ShowLoadingAction2(this, refresh))
            .b(rx.a.b.a_2.a())
            .a(rx.a.b.a_2.a())
            .a(new TripListAction(this, page, refresh), new NetErrorAction(this));
    }

    public void loadDestinations(String cateId, int page, int pageNum, boolean refresh) {

        // Same flow as the trip list, with destination handlers; page again lets the result
        // handler detect an empty first page.
        ExploreApi.getDestinationList(cateId, page, pageNum)
            .b(rx.e.e.b())
            .a(new ShowLoadingAction(this, refresh))
            .b(rx.a.b.a_2.a())
            .a(rx.a.b.a_2.a())
            .a(new DestinationListAction(this, page, refresh), new RankErrorHandler(this));

    }

    public void loadOptimalList(final boolean refresh) {
        ExploreApi.getRankList()
            .b(rx.e.e.b())
            .a(new ContactShowLoadingAction(this, refresh))
            .b(rx.a.b.a_2.a())
            .a(rx.a.b.a_2.a())
            .a(new RankListHandler(this), new ContactErrorHandler(this));
    }

}
