/*
 * Shows a white horizontal bar of four actions for either a Scenic or a Poi. setData picks the
 * kind by runtime type, stores the object and refreshes the recommend and favourite icons from
 * FavStore. onViewClick then dispatches on the container id and acts on whichever of scenic or poi
 * the isScenic flag selects. Both icons use their selected state to mirror what FavStore reports.
 * The string "1" marks a scenic and "2" a poi in the store, event and helper calls.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.server.zhangtu.FavConverter;
import com.drarinix.lib.server.zhangtu.bean.DataEntity;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.event.RecommendEvent;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.utils.FavStore;
import com.drarinix.zhangtu.utils.RecommendHelper;
import com.drarinix.zhangtu.utils.ShareContentBuilder;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;

public class ScenicDetailOperationView extends LinearLayout {

    /**
     * Chooses which of scenic and poi the handlers read; it starts true and only setData changes
     * it.
     */
    private boolean isScenic=true;
    private Scenic scenic;
    private Poi poi;
    /**
     * Several handlers cast this to Activity, so the view must be created with an Activity
     * context.
     */
    private Context context;

    @BindView(R.id.imageview_recommend)
    ImageView imageview_recommend;
    @BindView(R.id.imageview_fav)
    ImageView imageview_fav;
    @BindView(R.id.imageview_share)
    ImageView imageview_share;
    @BindView(R.id.imageview_attention)
    ImageView imageview_attention;

    /**
     * Each constructor inflates and binds the layout first, then initStyle sets padding and
     * orientation on the result.
     */
    public ScenicDetailOperationView(Context context) {
        super(context);
        this.context = context;
        inflateLayout(null);

        initStyle();
    }

    public ScenicDetailOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(attrs);
        initStyle();
    }

    public ScenicDetailOperationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(attrs);
        initStyle();
    }

    private void initStyle() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(0xffffffff);
        // Paddings of 20dp top, 12dp bottom and 10dp on each side are converted to pixels for the
        // screen density and truncated to int by the cast.
        int topPadding=(int) DensityUtils.dpToPx(context, 20.0F);
        int bottomPadding=(int) DensityUtils.dpToPx(context, 12.0F);
        int sidePadding=(int) DensityUtils.dpToPx(context, 10.0F);
        setPadding(sidePadding,topPadding,sidePadding,bottomPadding);
        setOrientation(HORIZONTAL);
    }

    private void inflateLayout(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the bind below fills this view's own fields.
        View view = inflater.inflate(R.layout.view_scenicdetail_operation, this);
        ButterKnife.bind(view);
    }

    @OnClick({R.id.linearlayout_recommend,R.id.linearlayout_fav,R.id.linearlayout_share,R.id.linearlayout_attention})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.linearlayout_recommend:
                // The icon's current selected state decides between adding and removing the
                // recommendation.
                if(!imageview_recommend.isSelected()) {
                    addRecommend();
                }else{
                    removeRecommend();
                }

                // The null check is needed because updateRecommendState reads the current item's
                // id unchecked; when logged out, the icon is not re-read here.
                if(AppContext.isLogin() && (isScenic ? scenic!=null : poi!=null)){
                    updateRecommendState(true);
                }
                break;
            case R.id.linearlayout_fav:
                // A logged-out user gets the login screen and nothing is toggled.
                if(AppContext.isLogin()) {
                    if(isScenic){
                        if(scenic!=null){
                            // After the store call, refreshFavState reads the store back rather
                            // than flipping the icon directly.
                            FavStore.toggleFavorite(context, FavConverter.toFavorite(scenic));
                            refreshFavState();
                        }
                    }else{
                        if(poi!=null){
                            FavStore.toggleFavorite(context, FavConverter.toFavorite(poi));
                            refreshFavState();
                        }
                    }
                }else{
                    AppContext.launchLogin((Activity)context);
                }
                break;
            case R.id.linearlayout_share:
                if(isScenic){
                    if(scenic!=null){
                        // Share type is 1 for a scenic and 2 for a poi below; the image argument
                        // is the first image's picUrl, or "" when the list is null or empty.
                        if(scenic.scenicImgs!=null&&scenic.scenicImgs.size()>0){
                            ShareActivity.luanch(context,scenic.scenicId,1,
                                    ShareContentBuilder.buildContent(scenic),scenic.scenicShareUrl,scenic.scenicImgs.get(0).picUrl);
                        }else{
                            ShareActivity.luanch(context,scenic.scenicId,1,
                                    ShareContentBuilder.buildContent(scenic),scenic.scenicShareUrl,"");
                        }
                    }
                }else{
                    if(poi!=null){
                        if(poi.poiImgs!=null&&poi.poiImgs.size()>0){
                            ShareActivity.luanch(context,poi.poiId,2,
                                    ShareContentBuilder.buildContent(poi),poi.poiShareUrl,poi.poiImgs.get(0).picUrl);
                        }else{
                            ShareActivity.luanch(context,poi.poiId,2,
                                    ShareContentBuilder.buildContent(poi),poi.poiShareUrl,"");
                        }
                    }
                }
                break;
            case R.id.linearlayout_attention:
                // This action only shows a fixed toast message.
                ToastUtils.showToast("暂未实现",2);
                break;
        }
    }

    /**
     * Passes 1 as the last argument, where addRecommend passes 0; the second argument is "1" for a
     * scenic or "2" for a poi, and nothing happens when the current item is null.
     */
    private void removeRecommend() {
        if(isScenic) {
            if (scenic != null) {
                RecommendHelper.recommend((Activity) context,"1",scenic.scenicId,1);
            }
        }else{
            if (poi != null) {
                RecommendHelper.recommend((Activity) context,"2",poi.poiId,1);
            }
        }
    }

    /**
     * Chosen by onViewClick when the recommend icon is not selected.
     */
    private void addRecommend() {
        if(isScenic){
            if (scenic != null) {
                RecommendHelper.recommend((Activity) context,"1",scenic.scenicId,0);
            }
        }else{
            if (poi != null) {
                RecommendHelper.recommend((Activity) context,"2",poi.poiId,0);
            }
        }
    }

    /**
     * A DataEntity that is neither Scenic nor Poi is ignored, leaving the previous item and icons
     * as they were. Setting a Poi keeps the old scenic field (and vice versa); isScenic alone
     * decides which one is used.
     */
    public void setData(DataEntity data){
        if(data instanceof Scenic){
            isScenic=true;
            scenic=(Scenic) data;
            updateRecommendState(false);
            refreshFavState();
        }else if(data instanceof  Poi){
            isScenic=false;
            poi=(Poi) data;
            updateRecommendState(false);
            refreshFavState();
        }
    }

    /**
     * Precondition: the item that isScenic selects must be non-null, since its id is read without
     * a check. With isUpdate true, it first posts a RecommendEvent for that item. It then marks
     * the icon selected exactly when FavStore reports the item as recommended.
     */
    private void updateRecommendState(boolean isUpdate) {
        if(isUpdate){
            if(isScenic) {
                RxBus.get().post(new RecommendEvent("1", scenic.scenicId));
            }else{
                RxBus.get().post(new RecommendEvent("2", poi.poiId));
            }
        }

        boolean isRecommend=false;
        if(isScenic){
            isRecommend= FavStore.isRecommended(context, scenic.scenicId, "1");
        }else{
            isRecommend= FavStore.isRecommended(context, poi.poiId, "2");
        }
        if(isRecommend){
            imageview_recommend.setSelected(true);
        }else{
            imageview_recommend.setSelected(false);
        }
    }

    /**
     * When the item is null or TextUtils reports its id empty, isFav stays true and the icon shows
     * selected without querying the store. Otherwise FavStore decides the state.
     */
    private void refreshFavState(){
        boolean isFav=true;
        if(isScenic){
            if(scenic==null || TextUtils.isEmpty(scenic.scenicId)){
                isFav=true;
            }else{
                isFav= FavStore.isFavorite(context, scenic.scenicId, "1");
            }
        }else{
            if(poi==null || TextUtils.isEmpty(poi.poiId)){
                isFav=true;
            }else{
                isFav= FavStore.isFavorite(context, poi.poiId, "2");
            }
        }
        if(isFav){
            imageview_fav.setSelected(true);
        }else{
            imageview_fav.setSelected(false);
        }
    }
}
