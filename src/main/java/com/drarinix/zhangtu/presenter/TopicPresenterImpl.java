/*
 * Loads a topic through TopicApi, and TopicDetailsCallback stores the parsed details in theme.
 * favorite, like and share read theme and do nothing until it is set. favorite saves a converted
 * copy in the local database, like passes the current liked state to LikeUtil with type 9, and
 * share opens ShareActivity. showPoiMap does not use theme: it reads the adapter's group 2 items
 * and opens the map with the places that have coordinates.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.activity.trip.TripAddPoiMapActivity;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.adapter.theme.ThemeDetailsAdapter;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.contract.ThemeDetailView;
import com.drarinix.zhangtu.mode.TopicApi;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class TopicPresenterImpl implements TopicPresenter {

    ThemeDetailView view;
    /**
     * Null until a detail load succeeds. Set by TopicDetailsParseRunnable.
     */
    ThemeDetails theme;

    public TopicPresenterImpl(ThemeDetailView view) {
        this.view = view;
    }

    @Override
    public void loadTopic(String tid) {
        TopicApi.getTopicDetail(tid, "topic_details",new TopicDetailsCallback(this));
    }

    @Override
    public void showPoiMap(ThemeDetailsAdapter themeDetailsAdapter) {
        // Only ThemeDetails.PoiRecomm items from group 2 are used. Items of any other type are
        // skipped.
        List<Groupable> poiList = themeDetailsAdapter.getGroupItems(2);
        if(poiList!=null){
            List<TripPoiListData.TripPoi> list = new ArrayList<>();
            for (Groupable item : poiList){
                if(item instanceof ThemeDetails.PoiRecomm){
                    ThemeDetails.PoiRecomm poi = (ThemeDetails.PoiRecomm) item;
                    // Both coordinates must exceed 0.1. A place with lat "0", or with a negative
                    // value such as lng "-73.9", is left off the map.
                    if(NumberParser.parseDouble(poi.lat)>0.1 && NumberParser.parseDouble(poi.lng)>0.1){
                        TripPoiListData.TripPoi poi2 = new TripPoiListData.TripPoi();
                        poi2.setImg(poi.img);
                        poi2.setItemId(NumberParser.parseInt(poi.id));
                        poi2.setItemName(poi.name);
                        poi2.setItemLat(NumberParser.parseDouble(poi.lat));
                        poi2.setItemLng(NumberParser.parseDouble(poi.lng));
                        poi2.setItemType(poi.dataType);
                        poi2.setAddress(poi.district);
                        poi2.tag = poi.typeId;
                        list.add(poi2);
                    }
                }
            }
            // The map opens even when no place passed the filter, with an empty list.
            TripAddPoiMapActivity.launch(view.getUIContext(),list, 2);

        }
    }

    @Override
    public void favorite(TextView tvFavorite) {
        if(theme!=null ){
            // A logged-out user is sent to login and nothing is saved.
            if(AppContext.isLogin()){
                // The selected state follows insertFavTopic's boolean. The favorite broadcast with
                // type 4 is sent whatever that result is.
                FavTopic favTopic = FavoriteConverter.toFavTopic(buildTopic());
                //表示已收藏
                tvFavorite.setSelected(DBUtils.insertFavTopic(view.getUIContext(), favTopic));
                AppContext.sendFavSuccess(view.getActivity2(), 4);
            }else{
                AppContext.launchLogin(view.getActivity2());
            }
        }
    }

    /**
     * Copies theme's display fields into a list-style topic. topicSn and likeCnt are left empty,
     * and at most six places are copied, so 10 recommendations give 6 TopicPoi entries.
     */
    private HotThemeList.Topic buildTopic() {
        HotThemeList.Topic topic = new HotThemeList.Topic();
        topic.topicId = theme.topicId;
        topic.topicSn = "";
        topic.topicTitle = theme.topicTitle;
        topic.topicSubtitle = theme.topicSubtitle;
        topic.topicImgDesign = theme.topicImgDesign;
        topic.topicDesc = theme.topicDesc;
        topic.likeCnt = "";
        List<HotThemeList.Topic.TopicPoi> poiList = new ArrayList<>();
        if(theme.poiRecomm!=null && !theme.poiRecomm.isEmpty()){
            int count = Math.min(6, theme.poiRecomm.size());
            for(int i=0; i<count; i++){
            	ThemeDetails.PoiRecomm poi = theme.poiRecomm.get(i);
                HotThemeList.Topic.TopicPoi poi2 = new HotThemeList.Topic.TopicPoi();
                poi2.id = poi.id;
                poi2.name = poi.name;
                // dataType is an int in PoiRecomm but becomes the string recType in TopicPoi.
                poi2.recType = Integer.toString(poi.dataType);
                poi2.typeId = poi.typeId;
                poiList.add(poi2);
            }
        }
        topic.topicPoi = poiList;
        return topic;
    }

    @Override
    public void like(TextView tvLike) {
            // The liked state is read from the database under type "9", and LikeUtil gets type 9
            // with 1 when a like is stored and 0 otherwise.
            if (theme != null && !TextUtils.isEmpty(theme.topicId)) {
            //先判断是不是喜欢
            if(DBUtils.isLiked(view.getUIContext(),theme.topicId, "9")) {
                LikeUtil.setLiked(view.getActivity2(), 9, theme.topicId, 1);
            } else {
                LikeUtil.setLiked(view.getActivity2(), 9, theme.topicId, 0);
            }
        }
    }

    @Override
    public void share(TextView tvShare) {
        // Without a share URL nothing opens. ShareActivity receives the topic id, type 9, the
        // title, the URL and an empty last argument.
        if (theme != null && !TextUtils.isEmpty(theme.shareUrl)) {
            ShareActivity.luanch(view.getUIContext(),theme.topicId, 9,
                    theme.topicTitle, theme.shareUrl,"");
        }
    }
}
