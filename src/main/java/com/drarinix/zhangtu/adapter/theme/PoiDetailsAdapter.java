/*
 * Grouped list for a POI details page. Adapter position 0 is a fixed header with like, favourite
 * and share views; the later positions map to items shifted by one. Items are group headers (view
 * type 0) and rows of types 1 to 4, holding base info with a collapsible description, coordinates
 * and visiting info, pictures, and nearby POIs with a distance from the user. Header clicks, row
 * clicks and the delayed description check go to Theme* listener classes, which get the holder or
 * the adapter.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseGroupAdapter;
import com.drarinix.zhangtu.adapter.BaseHeaderGroup;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;
import com.drarinix.zhangtu.presenter.ThemePoiDetailsActions;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.NumberParser;
import com.facebook.drawee.view.SimpleDraweeView;

public class PoiDetailsAdapter extends BaseGroupAdapter<RecyclerView.ViewHolder, Groupable>{

    /**
     * Bound into the header row on every header bind.
     */
    private String poiId;
    ThemePoiDetailsActions callback;
    /**
     * Stays null until setUserLocation is called; while null, nearby rows show no distance.
     */
    private LatLng userLocation;

    public PoiDetailsAdapter(ThemePoiDetailsActions callback){
        this.callback = callback;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    protected Groupable createGroupHeader(int group) {
        // Group headers are plain BaseHeaderGroup markers carrying the group number that bindGroup
        // switches on.
        return new BaseHeaderGroup(group);
    }

    @Override
    protected int getViewTypeForItem(int item) {
        // Returns -1, the type onCreateViewHolder maps to the header layout.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Maps -1 to the header, 0 to group headers and 1 to 4 to base info, POI info, picture and
        // nearby rows.
        switch (viewType) {
            case -1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme_poi_details_header, parent, false);
                holder = new PoiHeaderHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_recommand_group, parent, false);
                holder = new PoiGroupHeaderHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_details_base, parent, false);
                holder = new BaseInfoHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_details_poi, parent, false);
                holder = new PoiInfoHolder(view);
                break;
            case 3:
                // Picture cells have no layout file: each is a square drawee view built in code
                // with the loader's default hierarchy.
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(parent.getContext(), ImageLoader.createDefaultHierarchy());
                simpleDraweeView.setAspectRatio(1f);
                view = simpleDraweeView;
                holder = new PicHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_details_nearby, parent, false);
                holder = new NearbyHolder(view);
                break;
            default:
                // Any new view type needs a case here and in onBindViewHolder, or binding fails.
                throw new IllegalArgumentException("error type:"+viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The header takes the POI id instead of a list item.
        if (viewType == -1) {
            PoiHeaderHolder headerHolder = (PoiHeaderHolder) holder;
            headerHolder.bindId(poiId);
        } else {
            // Items are indexed after removing the single header, so adapter position 3 reads
            // items.get(2).
            Groupable groupable = items.get(position - getHeaderCount());
            switch (viewType) {
                case 0:
                    ((PoiGroupHeaderHolder) holder).bindGroup((BaseHeaderGroup) groupable);
                    break;
                case 1:
                    ((BaseInfoHolder) holder).bindBaseInfo((ThemePoiDetails.BaseInfo) groupable, position);
                    break;
                case 2:
                    ((PoiInfoHolder) holder).bindPoiInfo((ThemePoiDetails.PoiInfo) groupable);
                    break;
                case 3:
                    ((PicHolder) holder).bindPicList((ThemePoiDetails.PicList) groupable);
                    break;
                case 4:
                    ((NearbyHolder) holder).bindWayPoi((ThemePoiDetails.WayPoi) groupable);
                    break;
            }
            // Only non-group rows get a click listener, and it is rebuilt on each bind with the
            // current item, holder and position.
            if (!groupable.isGroup()) {
                holder.itemView.setOnClickListener(new ThemeExpandClickListener(this, groupable, holder, position));
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged to the base class, which decides between header, group and item
        // types.
        return super.getItemViewType(position);
    }

    @Override
    public int getHeaderCount() {
        // Fixed at one header row; onBindViewHolder subtracts it when indexing items.
        return 1;
    }



    /**
     * Header row whose like, favourite and share listeners are made once in the constructor and
     * keep this holder, so at click time they see the fields as last bound.
     */
    class PoiHeaderHolder extends RecyclerView.ViewHolder{
        // Outer adapter, reached by the click listeners of this holder
        final PoiDetailsAdapter adapter = PoiDetailsAdapter.this;

        TextView likeView;
        private TextView favView;
        private TextView shareView;

        /**
         * Id of the POI last bound, left package-visible for the holder's listeners.
         */
        String currentId;

        public PoiHeaderHolder(View itemView) {
            super(itemView);

            likeView = (TextView) itemView.findViewById(R.id.theme_poi_details_header_like);
            favView = (TextView) itemView.findViewById(R.id.theme_poi_details_header_fav);
            shareView = (TextView) itemView.findViewById(R.id.theme_poi_details_header_share);
            likeView.setOnClickListener(new ThemeLikeClickListener(this,PoiDetailsAdapter.this));
            favView.setOnClickListener(new ThemeTagClickListener(this,PoiDetailsAdapter.this));
            shareView.setOnClickListener(new ThemeActionClickListener(this,PoiDetailsAdapter.this));
        }
        public void bindId(String poiId){
            this.currentId = poiId;
            // State is refreshed only for a non-empty id and a logged-in user; otherwise the views
            // keep the selection they already had.
            if (!TextUtils.isEmpty(poiId) && AppContext.isLogin()) {
                // Like and favourite state come from DBUtils with the "2" and "3" keys.
                boolean liked = DBUtils.isLiked(itemView.getContext(), poiId, "2");
                likeView.setSelected(liked);
                boolean faved = DBUtils.isPoiFaved(itemView.getContext(), poiId, "3");
                favView.setSelected(faved);
            }
        }

    }
    /**
     * Base info row; descView and expandIcon are package-visible for ThemeExpandRunnable and
     * ThemeExpandClickListener.
     */
    class BaseInfoHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached by the expand runnable of this holder
        final PoiDetailsAdapter adapter = PoiDetailsAdapter.this;
        TextView descView;
        private TextView cityView;
        private TextView scenicView;
        ImageView expandIcon;
        public BaseInfoHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_des);
            cityView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_base_city);
            scenicView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_base_scenic);
            expandIcon = (ImageView) itemView.findViewById(R.id.img_theme_poi_deatils_des_more);
        }

        /**
         * Shows the indented description, the scenic name and the city, using a placeholder for
         * empty values.
         */
        public void bindBaseInfo(ThemePoiDetails.BaseInfo baseInfo, int position) {
            final String prefix = "\u3000\u3000";
            descView.setText(prefix + baseInfo.des);
            // Only collapsed items post ThemeExpandRunnable, 100 ms later, with this holder and
            // the bound position.
            if(!baseInfo.isExpand) {
                descView.postDelayed(new ThemeExpandRunnable(this,position), 100);
            }
            scenicView.setText(PoiDetailsAdapter.this.textOrEmpty(baseInfo.scenicName));
            cityView.setText(PoiDetailsAdapter.this.textOrEmpty(baseInfo.city));
        }
    }
    class PoiGroupHeaderHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private View dividerView;

        public PoiGroupHeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_recommand_group);
            dividerView = itemView.findViewById(R.id.right);
            // The divider is hidden once at creation, so no group header shows it.
            dividerView.setVisibility(View.GONE);
        }
        public void bindGroup(BaseHeaderGroup group){

            // Group ids 1 to 4 pick fixed string titles; any other id leaves the title from the
            // holder's previous bind.
            switch (group.getGroupId()) {
                case 1:
                    titleView.setText(R.string.theme_poi_details_group_des);
                    break;
                case 2:
                    titleView.setText(R.string.theme_poi_details_group_poi);
                    break;
                case 3:
                    titleView.setText(R.string.theme_poi_details_group_upload);
                    break;
                case 4:
                    titleView.setText(R.string.theme_poi_details_group_nearby);
                    break;

            }
        }
    }
    class PoiInfoHolder extends RecyclerView.ViewHolder {
        private TextView latView;
        private TextView lngView;
        private TextView altitudeView;
        private TextView directionView;
        private TextView bestMonthView;
        private TextView bestTimeView;
        public PoiInfoHolder(View itemView) {
            super(itemView);
            latView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_lat);
            lngView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_lng);
            altitudeView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_altitude);
            directionView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_direction);
            bestMonthView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_best_month);
            bestTimeView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_best_time);
        }

        public void bindPoiInfo(ThemePoiDetails.PoiInfo poiInfo) {
            latView.setText(poiInfo.lat);
            lngView.setText(poiInfo.lng);
            // An empty altitude shows the placeholder. Otherwise the value is parsed as a double,
            // cut to an int and given an "m" suffix, so a parsed 1234.7 shows "1234m".
            if (TextUtils.isEmpty(poiInfo.altitude)) {
                altitudeView.setText(PoiDetailsAdapter.this.textOrEmpty(poiInfo.altitude));
            } else {
                altitudeView.setText(String.valueOf((int) NumberParser.parseDouble(poiInfo.altitude)) + "m");
            }
            directionView.setText(PoiDetailsAdapter.this.textOrEmpty(poiInfo.direction));
            bestMonthView.setText(PoiDetailsAdapter.this.textOrEmpty(poiInfo.best_month));
            bestTimeView.setText(PoiDetailsAdapter.this.textOrEmpty(poiInfo.best_time));
        }
    }
    class PicHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView coverView;

        public PicHolder(View itemView) {
            super(itemView);
            this.coverView = (SimpleDraweeView) itemView;
        }

        public void bindPicList(ThemePoiDetails.PicList picList) {
            // The requested width is the screen scale width split by the item's vertical count;
            // for example, 1080 over 3 asks for 360.
            ImageLoader.loadImage(coverView, Uri.parse(AppContext.getRequestImageUrl(picList.picUrl, AppContext.scal_width/picList.getVerCount())));
        }
    }
    class NearbyHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView coverView;
        private TextView nameView;
        private TextView distanceView;

        public NearbyHolder(View itemView) {
            super(itemView);

            coverView = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_theme_poi_details_nearby);
            nameView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_nearby_name);
            distanceView = (TextView) itemView.findViewById(R.id.txt_theme_poi_details_nearby_dis);
        }
        public void bindWayPoi(ThemePoiDetails.WayPoi poi){
            nameView.setText(poi.poiName);
            double lat = NumberParser.parseDouble(poi.poiLat);
            double lng = NumberParser.parseDouble(poi.poiLng);
            // A distance is shown only with a known user location and both parsed coordinates
            // above 0.1; anything else leaves the field blank.
            if (userLocation != null && lat > 0.1 && lng > 0.1) {
                // AMap returns a straight-line distance in metres, which is cut to an int before
                // formatting.
                float distance = AMapUtils.calculateLineDistance(userLocation, new LatLng(lat, lng));
                distanceView.setText(DistanceFormatter.formatDistance((int) distance));
            } else {
                distanceView.setText("");
            }
            ImageLoader.loadImage(coverView, Uri.parse(AppContext.getRequestImageUrl(poi.poiImg, AppContext.scal_width / poi.getVerCount())));
        }
    }

    /**
     * Null or empty text becomes the char_empty string resource, so a missing field still shows a
     * placeholder.
     */
    private CharSequence textOrEmpty(CharSequence str) {
        return TextUtils.isEmpty(str) ? AppContext.getIns().getResources().getString(R.string.char_empty) : str;
    }
}
