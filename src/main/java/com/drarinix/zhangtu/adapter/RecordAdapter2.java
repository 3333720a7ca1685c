/*
 * Lists a trip's records below a header that shows the trip itself and above a page-loading
 * footer. Positions run header at 0, records from 1 to size, footer last, so getItemCount adds two
 * and record binding subtracts one. The header holder reads the adapter's trip and uiHost and
 * hands each navigation action to a small click listener class, while RecordViewHolder binds each
 * record with the editable flag.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情适配器
 */
public class RecordAdapter2 extends BaseRecordAdapter<RecyclerView.ViewHolder> {
    /**
     * The trip shown in the header; setTrip replaces it without notifying, so the header only
     * changes on its next bind, though the cover listeners read it at click time.
     */
    Trip trip;
    /**
     * Host view that supplies the UI context for cover uploads and is passed to every
     * RecordViewHolder.
     */
    RecordListView uiHost;
    private boolean editable;
    private ArrayList<Record> records;

    /**
     * The header row; as an inner class it reaches the enclosing adapter through the adapter
     * field, which the cover listeners use.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        final RecordAdapter2 adapter = RecordAdapter2.this;
        private TextView coverHint;
        private SimpleDraweeView coverView;
        private ImageView hotIcon;
        private TextView nameView;
        private TextView timeView;
        private TextView poiView;
        private TextView memberView;
        private TextView statusView;
        private View memberRow;
        private View poiRow;
        private View descRow;
        private View qrcodeRow;

        public HeaderViewHolder(View view) {
            super(view);
            coverHint = (TextView) view.findViewById(R.id.txt_cover);
            nameView = (TextView) view.findViewById(R.id.txt_trip_name);
            coverView = (SimpleDraweeView) view.findViewById(R.id.trip_cover);
            coverView.setHierarchy(ImageLoader.createRecordHierarchy());
            memberView = (TextView) view.findViewById(R.id.txt_trip_details_header_member);
            poiView = (TextView) view.findViewById(R.id.txt_trip_details_header_poi);
            timeView = (TextView) view.findViewById(R.id.txt_trip_time);
            statusView = (TextView) view.findViewById(R.id.txt_trip_details_header_statue);
            hotIcon = (ImageView) view.findViewById(R.id.img_trip_details_header_redhot);
            memberRow = view.findViewById(R.id.item_trip_details_header_member);
            poiRow = view.findViewById(R.id.item_trip_details_header_poi);
            qrcodeRow = view.findViewById(R.id.item_trip_details_header_qrcode);
            descRow = view.findViewById(R.id.item_trip_details_header_desc);
        }

        /**
         * Fills every header view from the trip and installs fresh click listeners each time; a
         * null trip leaves the recycled views as they were.
         */
        public void bind(Trip trip) {
            if (trip == null)
                return;
            final Context context = itemView.getContext();
            String valueStr;
            // The owner is the logged-in user whose uid equals create_uid; a null uid counts as
            // not the owner.
            String uid = SharedPreferencesUtil.getInstance().getUid();
            if (uid != null && uid.equals(trip.create_uid)) {//自己的
                coverHint.setOnClickListener(new CoverHintClickListener(this));
                // An owner without a cover sees the hint, which opens the upload screen when
                // tapped.
                if (TextUtils.isEmpty(trip.cover)) {//封面为空
                    coverHint.setVisibility(View.VISIBLE);
                    coverView.setImageURI(Uri.parse(""));
                } else {
                    coverView.setImageURI(Uri.parse(AppContext.getRequestImageUrl(trip.cover)));
                    // INVISIBLE rather than GONE keeps the hint's space, and the cover image
                    // itself becomes the upload trigger.
                    coverHint.setVisibility(View.INVISIBLE);
                    coverView.setOnClickListener(new CoverImageClickListener(this));
                }
            } else {
                // Other users never see the hint, and GONE frees its space.
                coverHint.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(trip.cover)) {
                    coverView.setImageURI(Uri.parse(AppContext.getRequestImageUrl(trip.cover)));
                } else {
                    coverView.setImageURI(Uri.parse(""));
                }
            }
            // Made visible first because an earlier bind of this recycled view may have hidden it
            // for an unknown status.
            statusView.setVisibility(View.VISIBLE);
            switch (trip.status) {
                case 0:
                    statusView.setText("待出发");
                    break;
                case 1:
                    statusView.setText("进行中");
                    break;
                case 2:
                    statusView.setText("已结束");
                    break;
                case 3:
                    statusView.setText("已解散");
                    break;
                // Any status outside 0 to 3 hides the label instead of showing text.
                default:
                    statusView.setVisibility(View.GONE);
                    break;
            }
            nameView.setText(trip.trip_name);
            // Both times must be positive to show a range; otherwise the row keeps its space but
            // shows nothing.
            if (trip.start_time > 0 && trip.end_time > 0) {
                String timeRange = TimeUtil.formatDateWithDays(trip.start_time, trip.end_time);
                timeView.setText(timeRange);
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.INVISIBLE);
            }
            // Formats the member count into the string resource, then passes that count's digits
            // as the keyword to colour blue; with member_num 5 the keyword is "5". The destination
            // count below gets the same treatment.
            valueStr = String.format(context.getResources().getString(R.string.record_header_member), trip.member_num);
            SpannableString spannableString = KeywordHighlightUtil.highlight(valueStr, String.valueOf(trip.member_num), context.getResources().getColor(R.color.color_blue_40));
            memberView.setText(spannableString);

            valueStr = String.format(context.getResources().getString(R.string.record_header_poi), trip.dest_num);
            spannableString = KeywordHighlightUtil.highlight(valueStr, String.valueOf(trip.dest_num), context.getResources().getColor(R.color.color_blue_40));
            poiView.setText(spannableString);
            // Each bind builds new listeners holding this bind's context and trip, replacing those
            // from any earlier bind of the recycled view.
            memberRow.setOnClickListener(new MemberManagerClickListener(this, context, trip));
            poiRow.setOnClickListener(new PoiListClickListener(this, context, trip));
            qrcodeRow.setOnClickListener(new QrcodeClickListener(this, context, trip));
            descRow.setOnClickListener(new DescClickListener(this, context, trip));
        }
    }


    /**
     * uiHost supplies context and is handed to record rows, trip fills the header, editable goes
     * to every record row, and the record list starts empty.
     */
    public RecordAdapter2(RecordListView uiHost, Trip trip, boolean editable) {
        this.uiHost = uiHost;
        this.trip = trip;
        this.editable = editable;
        records = new ArrayList<>();
    }

    /**
     * With clear false the new records are appended to the existing ones; either way the whole
     * list is redrawn.
     */
    public void setRecords(List<Record> list, boolean clear) {
        if (clear)
            records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    List<Record> getRecords() {
        return records;
    }

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    /**
     * Delegates to the inherited removeRecord with the trip id.
     */
    @Override
    public void clearTrip(String tripId) {
        removeRecord(tripId);
    }

    /**
     * View type 0 builds the header, 1 a record row, and anything else the loading footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list, parent, false);
                holder = new RecordViewHolder(view, uiHost);
                break;
            default:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list_footer, parent, false);
                holder = new PageLoadingViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder mHolder = (RecordViewHolder) holder;
            mHolder.bind(records.get(position - 1), editable);
        } else if (holder instanceof PageLoadingViewHolder) {
            PageLoadingViewHolder mHolder = (PageLoadingViewHolder) holder;
            mHolder.setPageState(state);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder mHolder = (HeaderViewHolder) holder;
            mHolder.bind(trip);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//header
            return 0;
        } else if (position + 1 == getItemCount()) {//footer
            return 2;
        } else return 1;//body
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present, even when records is empty.
        return records.size() + 2;
    }
}
