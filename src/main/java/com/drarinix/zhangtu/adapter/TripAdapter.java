/*
 * Lists trips for single selection, tracking the chosen row in selectedIndex alongside each Trip's
 * isSelected flag. TripClickListener moves both on tap and then reports to the inherited
 * itemClickListener, while selectTrip sets them from a given trip. Items come from
 * BaseListAdapter's items list and are cast to Trip.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripAdapter extends BaseListAdapter {
    /**
     * -1 means nothing is selected; otherwise it is an index into items.
     */
    int selectedIndex = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTripHolder((TripViewHolder) holder, position);
    }

    public Trip getSelectedTrip() {
        return selectedIndex > -1 ? (Trip) items.get(selectedIndex) : null;
    }

    /**
     * A non-null trip is matched by trip_id and marked, leaving other rows' flags alone; null
     * clears every flag and resets selectedIndex. No notify is issued, so callers refresh the
     * view.
     */
    public void selectTrip(Trip trip) {
        if (trip != null) {
            int size = items.size();
            if (items != null && size > 0) {
                for (int i = 0; i < size; i++) {
                    Trip item = (Trip) items.get(i);
                    if (item.trip_id.equals(trip.trip_id)) {
                        item.isSelected = true;
                        selectedIndex = i;
                        return;
                    }
                }
            } else {
                return;
            }
            return;
        }
        int size2 = items.size();
        if (items != null && size2 > 0) {
            for (int i2 = 0; i2 < size2; i2++) {
                ((Trip) items.get(i2)).isSelected = false;
            }
        }
        selectedIndex = -1;
    }

    public TripViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_trip_list, parent, false);
        return new TripViewHolder(view);
    }

    public void bindTripHolder(TripViewHolder holder, int position) {
        Trip trip = (Trip) getItems().get(position);
        holder.bind(trip);
        // The listener keeps this position and trip, so it is recreated on every bind.
        holder.itemView.setOnClickListener(new TripClickListener(this, position, trip));
    }

    static class TripViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private ImageView selectIcon;

        public TripViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_item_publish_trip_list_title);
            timeView = (TextView) itemView.findViewById(R.id.txt_item_publish_trip_list_time);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_item_publish_trip_list_select);
        }

        public void bind(Trip trip) {
            titleView.setText(trip.trip_name);
            String dateText = "";
            // ctime is in seconds, hence the multiplication by 1000; zero or negative leaves the
            // date blank.
            if (trip.ctime > 0) {
                // SimpleDateFormat here uses the device's default time zone, so the same ctime can
                // show a different day on other devices.
                dateText = new SimpleDateFormat("yyyy年MM月dd日 创建").format(new Date(trip.ctime * 1000L));
            }
            timeView.setText(dateText);
            // INVISIBLE keeps the icon's space in the layout whether or not the mark shows.
            selectIcon.setVisibility(trip.isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
