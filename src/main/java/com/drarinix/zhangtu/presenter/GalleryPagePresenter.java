package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.RecordPicView;
import com.drarinix.zhangtu.mode.MapApi;

public class GalleryPagePresenter {
    private final String tag = "GalleryPresenter";
    RecordPicView view;
    private String tripId;
    private String contentId;
    private int pageSize;
    int page;

    public GalleryPagePresenter(RecordPicView view, String tripId, String contentId, int pageSize) {
        this.view = view;
        this.tripId = tripId;
        this.contentId = contentId;
        this.pageSize = pageSize;
    }

    /**
     * A refresh restarts at page 0. Otherwise the request uses the nextPage stored from the last
     * response.
     */
    public void loadPictures(boolean refresh){
        if(refresh)page = 0;
        // A next page asked while a pull is due is page 0 again, and under the same key it drops
        // the pull's reply: it then replaces the grid as the pull would have.
        MapApi.getPicList(tripId,
                contentId,
                pageSize,
                page,
                tag,new GalleryLoadCallback(this, refresh || page == 0));
    }
}
