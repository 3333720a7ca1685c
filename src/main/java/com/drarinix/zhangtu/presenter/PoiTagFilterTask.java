/*
 * Filters the presenter's loaded POI list on its own thread and passes the result to showPois. A
 * POI is kept when its tag id equals the chosen tag's, or, with no tag chosen, when its tag id is
 * in the list from SearchHistoryUtil. With the view's recommend option checked, it must also have
 * poi_recommend equal to "1".
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;

import java.util.ArrayList;

class PoiTagFilterTask implements Runnable {
    final PoiMapPresenterImpl presenter;
    final Tag tag;

    PoiTagFilterTask(PoiMapPresenterImpl presenter, Tag tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Nothing is drawn until the list is loaded, or after hideLoading cleared it. The filter
        // reads its own copy, so a screen closing meanwhile does not clear the list under it.
        ArrayList<Poi> cached;
        synchronized (presenter) {
            cached = presenter.pois == null ? null : new ArrayList<>(presenter.pois);
        }
        if (cached != null) {
            ArrayList<String> followTagList = SearchHistoryUtil.getList();
            ArrayList<Poi> poiDatas = new ArrayList<>();

            // Example: with no tag chosen, followed ids [a, b], and POIs tagged a (recommend 1), a
            // (recommend 0) and c, the checked option keeps one POI and the unchecked option keeps
            // two.
            if (presenter.view.isRecommendCheck()) {
                for (Poi poi : cached) {
                    if (tag != null) {
                        if (tag.tag_id.equals(poi.poi_tag_id)) {
                            if ("1".equals(poi.poi_recommend)) {
                                poiDatas.add(poi);
                            }
                        }
                    } else {
                        if (followTagList.contains(poi.poi_tag_id)) {
                            if ("1".equals(poi.poi_recommend)) {
                                poiDatas.add(poi);
                            }
                        }
                    }
                }
            } else {
                for (Poi poi : cached) {
                    if (tag != null) {
                        if (tag.tag_id.equals(poi.poi_tag_id)) {
                            poiDatas.add(poi);
                        }
                    } else {
                        if (followTagList.contains(poi.poi_tag_id)) {
                            poiDatas.add(poi);
                        }
                    }
                }
            }

            // An empty result is still passed on, so the view receives an empty item list.
            presenter.showPois(poiDatas);
        }
    }
}
