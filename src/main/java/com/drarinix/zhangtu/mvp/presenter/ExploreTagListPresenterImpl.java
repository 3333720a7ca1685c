package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.ScenicListData;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.mvp.contract.taglist.ExploreTagListPresenter;
import com.drarinix.zhangtu.mvp.contract.taglist.ExploreTagListView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages through the scenic spots of one explore tag in one month.
 */
public class ExploreTagListPresenterImpl implements ExploreTagListPresenter {

    private static final int PAGE_SIZE = 10;

    ExploreTagListView view;
    private final Tag tag;
    /** month of the list, 0 for the current one */
    private final int month;
    /** page to request for loadMore; -1 once the last page arrived */
    int nextPage = 1;
    private Subscription subscription;

    /** @param tag the tag whose scenics are listed; with null nothing is loaded */
    public ExploreTagListPresenterImpl(ExploreTagListView view, Tag tag, int month) {
        this.view = view;
        this.tag = tag;
        this.month = month;
    }

    @Override
    public void start() {
        loadScenics(false);
    }

    @Override
    public void loadScenics(boolean loadMore) {
        if (tag == null) return;
        if (loadMore && nextPage == -1) return;
        final boolean clear = !loadMore;
        int page = loadMore ? nextPage : 1;
        if (subscription != null && !subscription.isUnsubscribed()) {
            // A first page replaces a running request; a second load-more waits for it.
            if (loadMore) return;
            subscription.unsubscribe();
        }
        view.showLoading(true);
        subscription = MapApi.getTagScenics(tag.tagId, month, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResult<ScenicListData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(CommonResult<ScenicListData> result) {
                        if (result == null || !result.isSuccess()) {
                            view.showError(new Exception(result == null ? "no response" : result.getErrorMsg()));
                        } else if (result.data == null) {
                            view.showScenics(null, -1, clear);
                        } else {
                            view.showScenics(result.data.scenicList, result.data.nextpage, clear);
                        }
                    }
                });
    }

    @Override
    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    @Override
    public void release() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
