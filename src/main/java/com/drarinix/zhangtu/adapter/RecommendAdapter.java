/*
 * Feeds a RecyclerView with up to two header rows followed by recommendation rows. A focus row
 * appears when focusList is non-empty, then a submodule row when submoduleList is non-empty, then
 * one row per BaseRecommend. getHeaderCount decides how many headers exist, and getItemViewType,
 * onBindViewHolder and getItemSpan all subtract it from the adapter position to index recommends.
 * Header rows use view types -1 and -2, and data rows use each item's recommendtype, which
 * onCreateViewHolder maps to a holder class. The list setters replace contents without notifying,
 * and getItemSpan divides the configured span count by each item's vernum.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripViewHolder;
import com.drarinix.zhangtu.bean.recommend.BaseRecommend;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.presenter.RecommendPresenter;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.view.CngFocusView;
import com.drarinix.zhangtu.view.GroupHeaderView;
import com.drarinix.zhangtu.view.GroupItemView;
import com.drarinix.zhangtu.view.RecommendView;
import com.drarinix.zhangtu.view.recommend.DestinationViewHolder;
import com.drarinix.zhangtu.view.recommend.FocusViewHolder;
import com.drarinix.zhangtu.view.recommend.SubmoduleViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so that RecommendClickListener can read it at click time. It is also handed
     * to each FocusViewHolder when one is created.
     */
    RecommendPresenter onItemClickListener;

    private TripItemView detailPresenter;
    private Context context;
    private List<Recommend.Submodule> submoduleList;
    private List<Recommend.Focus> focusList;
    private List<BaseRecommend> recommends;
    /**
     * The total grid span that data rows divide by their vernum in getItemSpan. It stays 0 until
     * setSpanCount is called.
     */
    private int spanCount = 0;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public RecommendAdapter(RecommendPresenter onItemClickListener, Context context) {
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        recommends = new ArrayList<>();
        focusList = new ArrayList<>();
        submoduleList = new ArrayList<>();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setDetailPresenter(TripItemView detailPresenter) {
        this.detailPresenter = detailPresenter;
    }

    /**
     * Replaces the contents without calling notifyDataSetChanged, as do the other two list
     * setters, so the caller must notify afterwards. A null argument throws from addAll.
     */
    public void setRecommends(List<BaseRecommend> recommends) {
        this.recommends.clear();
        this.recommends.addAll(recommends);
    }

    /**
     * When this list changes between empty and non-empty, getHeaderCount changes with it, and
     * every data row's adapter position shifts by one.
     */
    public void setFocusList(List<Recommend.Focus> focusList) {
        this.focusList.clear();
        this.focusList.addAll(focusList);
    }

    public void setSubmoduleList(List<Recommend.Submodule> submoduleList) {
        this.submoduleList.clear();
        this.submoduleList.addAll(submoduleList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view = null;
        // Type codes are -1 focus header, -2 submodule header, 0 group header, 2 scenic, 3 trip, 4
        // activity, 5 destination and 6 privilege. A recommendtype outside these, such as 1,
        // throws here.
        switch (viewType) {
            case -1:
                CngFocusView cngFocusView = new CngFocusView(parent.getContext());
                vh = new FocusViewHolder(cngFocusView, parent.getContext());
                ((FocusViewHolder) vh).setListener(onItemClickListener);
                break;
            case -2:
                RecommendView recommendView = new RecommendView(parent.getContext());
                vh = new SubmoduleViewHolder(recommendView);
                break;
            case 0:
                GroupHeaderView groupHeaderView = new GroupHeaderView(parent.getContext());
                vh = new GroupViewHolder(groupHeaderView);
                break;
            case 3:
                // Inflated with the parent but not attached to it, so the layout's own params are
                // resolved against the RecyclerView.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explorerecommend_live, parent, false);
                vh = new TripViewHolder(view, parent.getContext());
                break;
            case 2:
                GroupItemView scenicView = new GroupItemView(parent.getContext());
                vh = new ScenicViewHolder(scenicView);
                break;
            case 6:
                GroupItemView privilegeView = new GroupItemView(parent.getContext());
                vh = new PrivilegeViewHolder(privilegeView);
                break;
            case 4:
                GroupItemView activityView = new GroupItemView(parent.getContext());
                vh = new ActivityViewHolder(activityView);
                break;
            case 5:
                GroupItemView destinationView = new GroupItemView(parent.getContext());
                vh = new DestinationViewHolder(destinationView, parent.getContext());
                break;
            default:
                throw new IllegalArgumentException("error type:" + viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so it matches
        // the holder only if the lists have not changed since the holder was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1:
                ((FocusViewHolder) holder).bind(focusList);
                break;
            case -2:
                ((SubmoduleViewHolder) holder).bind(submoduleList);
                break;
            default:
                if (recommends != null && recommends.size() > 0) {
                    BaseRecommend recommend = null;
                    if (focusList != null && focusList.size() > 0) {
                        // Both branches subtract the header count. For example, with both focus
                        // and submodule headers present, position 2 maps to recommends index 0.
                        recommend = recommends.get(position - getHeaderCount());
                    } else {
                        recommend = recommends.get(position - getHeaderCount());
                    }

                    switch (viewType) {
                        case 0:
                            // Each case checks both the holder class and the item class, so a
                            // mismatch leaves the holder unbound instead of throwing a
                            // ClassCastException.
                            if (holder instanceof GroupViewHolder && recommend instanceof BaseRecommend.Group) {
                                ((GroupViewHolder) holder).bindGroup((BaseRecommend.Group) recommend);
                                // non-clickable groups get no click listener
                                if (!((BaseRecommend.Group) recommend).isClick) {
                                    return;
                                }
                            }
                            break;
                        case 3:
                            if (holder instanceof TripViewHolder && recommend instanceof Trip) {
                                ((TripViewHolder) holder).setOperator(detailPresenter);
                                ((TripViewHolder) holder).bind((Trip) recommend, false);
                            }
                            break;
                        case 2:
                            if (holder instanceof ScenicViewHolder && recommend instanceof Recommend.ScenicList) {
                                ((ScenicViewHolder) holder).bindScenic((Recommend.ScenicList) recommend, position);
                            }
                            break;
                        case 5:
                            if (holder instanceof DestinationViewHolder && recommend instanceof Recommend.Destination) {
                                DestinationViewHolder destinationHolder = (DestinationViewHolder) holder;
                                // isLastOfType picks out the final destination row, so only that
                                // row gets applyPadding(true). All others are reset to false
                                // because holders are reused.
                                if (isLastOfType(position, recommend.recommendtype)) {
                                    destinationHolder.applyPadding(true);
                                } else {
                                    destinationHolder.applyPadding(false);
                                }
                                ((DestinationViewHolder) holder).bind((Recommend.Destination) recommend);
                            }
                            break;
                        case 4:
                            if (holder instanceof ActivityViewHolder && recommend instanceof Recommend.ActivityList) {
                                ((ActivityViewHolder) holder).bindActivity((Recommend.ActivityList) recommend, position);
                            }
                            break;
                        case 6:
                            if (holder instanceof PrivilegeViewHolder && recommend instanceof Recommend.Privilege) {
                                ((PrivilegeViewHolder) holder).bindPrivilege((Recommend.Privilege) recommend, position);
                            }
                            break;
                    }

                    // Each bound data row gets a new listener that captures its own recommend.
                    // Header rows return earlier and never reach this line.
                    holder.itemView.setOnClickListener(new RecommendClickListener(this, recommend));
                }
                break;
        }
    }

    /**
     * Header rows take 2 spans. A data row takes spanCount / vernum with integer division:
     * spanCount 4 with vernum 2 gives 2, and with vernum 3 gives 1. A vernum of 0 throws
     * ArithmeticException.
     */
    public int getItemSpan(int position) {
        int viewType = getItemViewType(position);
        int span = 2;

        switch (viewType) {
            case -1:
            case -2:
                span = 2;
                break;
            default:
                BaseRecommend recommend = null;
                if (focusList != null && focusList.size() > 0) {
                    recommend = recommends.get(position - getHeaderCount());
                } else {
                    recommend = recommends.get(position - getHeaderCount());
                }
                span = getSpanCount() / recommend.vernum;
                break;
        }

        return span;
    }

    @Override
    public int getItemCount() {

        return recommends.size() + getHeaderCount();
    }

    /**
     * With one header, position 0 is the focus row (-1) when focus is non-empty, otherwise the
     * submodule row (-2). With two headers, position 0 is focus and position 1 is submodule. Every
     * other position reads recommends[position - headers].recommendtype.
     */
    @Override
    public int getItemViewType(int position) {
        int viewtype = -1;
        switch (getHeaderCount()) {
            case 1:
                switch (position) {
                    case 0:
                        // Breaking here keeps the initial -1. Falling through to default would
                        // need both lists to be empty, which a header count of 1 rules out.
                        if (focusList != null && focusList.size() > 0) {
                            break;
                        } else if (submoduleList != null && submoduleList.size() > 0) {
                            viewtype = -2;
                            break;
                        }
                    default:
                        viewtype = recommends.get(position - getHeaderCount()).recommendtype;
                        break;
                }
                break;
            case 2:
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        viewtype = -2;
                        break;
                    default:
                        viewtype = recommends.get(position - getHeaderCount()).recommendtype;
                        break;
                }
                break;
            default:
                viewtype = recommends.get(position - getHeaderCount()).recommendtype;
        }
        return viewtype;
    }


    /**
     * Scans the whole list for non-null items of the given type. isLastOfType runs this on every
     * bind of a typed row, so each such bind costs O(n).
     */
    private int countByType(int type) {
        int totalCount = 0;
        if (recommends != null && recommends.size() > 0) {
            for (int i = 0; i < recommends.size(); i++) {
                BaseRecommend isItem = recommends.get(i);
                if (isItem != null && isItem.recommendtype == type)
                    totalCount++;
            }
        }
        return totalCount;
    }

    /**
     * Returns 0 when no item matches, the same value as a match at index 0. isLastOfType still
     * gives the right answer in that case because the count is then 0.
     */
    private int findFirstIndexOfType(int type) {
        int firstIndex = 0;
        if (recommends != null && recommends.size() > 0) {
            for (int i = 0; i < recommends.size(); i++) {
                BaseRecommend isItem = recommends.get(i);
                if (isItem != null && isItem.recommendtype == type) {
                    firstIndex = i;
                    break;
                }
            }
        }
        return firstIndex;
    }

    /**
     * Treats the items of one type as a single contiguous run whose last item sits at firstIndex +
     * total - 1. For example, with types [0,5,5,5,0] and one header, type 5 has first index 1 and
     * count 3, so only position 4 (index 3) is last. An absent type gives a target of -1, which no
     * position matches.
     */
    private boolean isLastOfType(int position, int type) {

        int total = countByType(type);
        int firstIndex = findFirstIndexOfType(type);

        return ((position - getHeaderCount()) == firstIndex + total - 1);

    }

    private int getSpanCount() {
        return spanCount;
    }

    /**
     * Returns 2 when both header lists are non-empty, 1 when exactly one is, and 0 when neither
     * is. Null lists count as empty.
     */
    private int getHeaderCount() {
        return focusList != null && focusList.size() > 0 && submoduleList != null && submoduleList.size() > 0 ?
                2 : (focusList != null && focusList.size() > 0 || submoduleList != null && submoduleList.size() > 0 ? 1 : 0);
    }


    /**
     * The holders are inner classes so their bind methods can call the adapter's isLastOfType.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {

        private GroupItemView contentView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            if (itemView != null && itemView instanceof GroupItemView) {
                contentView = (GroupItemView) itemView;
            }
        }

        /**
         * Padding is set explicitly in both branches because GroupItemView instances are recycled
         * across positions.
         */
        public void bindActivity(Recommend.ActivityList activity, int position) {

            if (isLastOfType(position, activity.recommendtype)){
                contentView.setPaddingBottom(true);
            }else {
                contentView.setPaddingBottom(false);
            }

            String statusText = "";

            // Status 0, 1 and 2 map to their labels. Any other value leaves the status text empty.
            if (activity.status == 0) {
                statusText = "预告";

            } else if (activity.status == 1) {
                statusText = "进行中";

            } else if (activity.status == 2) {
                statusText = "回顾";
            }

            String actTime = "";
            // Any exception thrown while converting or formatting leaves actTime empty, and the
            // row is still bound.
            try {
                // Multiplying by 1000 turns seconds into the milliseconds Date expects. For
                // example, 86400 becomes 86400000, which formats as 1970/01/02 in UTC.
                long beginTime = Long.valueOf(activity.beginTime) * 1000;
                long endTime = Long.valueOf(activity.endTime) * 1000;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd"); // in the phone's zone now
                actTime = "活动时间\n" + dateFormat.format(new Date(beginTime)) + " 至 " + dateFormat.format(new Date(endTime));
            } catch (Exception e) {

            }

            contentView.bind(activity.activityCover, activity.activityName, activity.activitySubname, statusText, actTime, "", 0xFFFFFFF6);

        }
    }


    class ScenicViewHolder extends RecyclerView.ViewHolder {

        private GroupItemView scenicView;

        public ScenicViewHolder(View itemView) {
            super(itemView);
            if (itemView != null && itemView instanceof GroupItemView) {
                scenicView = (GroupItemView) itemView;
            }

        }

        public void bindScenic(Recommend.ScenicList scenic, int position) {
            if (isLastOfType(position, scenic.recommendtype)){
                scenicView.setPaddingBottom(true);
            }else {
                scenicView.setPaddingBottom(false);
            }
            // Scenic rows show only the image, name and address; the remaining text slots are
            // passed empty.
            scenicView.bind(scenic.scenicImg, scenic.scenicName, scenic.scenicAddr, "", "", "", 0xFFFFFFF6);
        }
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        private GroupItemView privilegeView;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);

            if (itemView != null && itemView instanceof GroupItemView) {
                privilegeView = (GroupItemView) itemView;
            }
        }

        public void bindPrivilege(Recommend.Privilege privilege, int position) {
            if (isLastOfType(position, privilege.recommendtype)){
                privilegeView.setPaddingBottom(true);
            }else {
                privilegeView.setPaddingBottom(false);
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd"); // in the phone's zone now
            // Multiplying by 1000L makes the product a long, so a seconds value such as 1500000000
            // becomes 1500000000000 ms instead of overflowing an int.
            String privilegetime = "专享时间：" + dateFormat.format(new Date(privilege.start_time * 1000L)) + "-" + dateFormat.format(new Date(privilege.end_time * 1000L));
            privilegeView.bind(privilege.cover, privilege.name, privilege.address, "", privilegetime, privilege.tag, privilege.tag_type);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        private GroupHeaderView groupView;


        public GroupViewHolder(View itemView) {
            super(itemView);
            if (itemView != null && itemView instanceof GroupHeaderView) {
                groupView = (GroupHeaderView) itemView;
            }
        }

        /**
         * Clickability and the right image view's visibility are set together. Both are reset on
         * every bind because header views are recycled.
         */
        public void bindGroup(BaseRecommend.Group group) {
            groupView.setTitleAndSubTitle(group.grouptitle, group.groupsubtitle);
            if (group.isClick) {
                groupView.setClickable(true);
                groupView.setRightImagviewVisible(View.VISIBLE);
            } else {
                groupView.setClickable(false);
                groupView.setRightImagviewVisible(View.GONE);
            }

        }
    }
}
