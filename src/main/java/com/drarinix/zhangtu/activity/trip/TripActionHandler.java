/*
 * Receives the action view's choices for a trip and routes them. Quit and join open dialogs whose
 * positive buttons hand the trip to their own click listeners. Settings and report go to the
 * holder's operator, and the more action goes to the holder's listener.
 */
package com.drarinix.zhangtu.activity.trip;

import android.widget.EditText;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.view.CustomDialog;
import com.drarinix.zhangtu.view.TripActionView;

class TripActionHandler implements TripActionView.OnTripActionListener {
    final TripViewHolder holder;

    TripActionHandler(TripViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onQuit(final Trip trip) {
        // Nothing acts on the trip until the positive button's listener runs; closing the dialog
        // any other way does nothing here.
        new CustomDialog.AlertDialogBuilder(holder.context)
                .setMessage(R.string.trip_exit_ask)
                .setPositiveButton(new DeleteTripClickListener(this, trip))
                .show();
    }

    @Override
    public void onSettings(Trip trip) {
        holder.operator.openSetting( trip );
    }

    @Override
    public void onReport(Trip trip) {
        holder.operator.report(trip);
    }

    @Override
    public void onAction(Trip trip) {
        // The listener is optional, so with none set the more action is dropped.
        if (holder.listener != null) {
            holder.listener.onMoreClick( trip );
        }
    }

    @Override
    public void onJoin(Trip trip) {
        // The editor starts with a prefilled prefix and the caret placed after it, so the user
        // types straight on. The join listener receives this same editor.
        EditText editText = new EditText( holder.context );
        editText.setTextSize(14.0F);
        editText.setText("我是");
        editText.setSelection( editText.length() );
        editText.setTextColor( holder.context.getResources().getColor(R.color.primary_text) );

        new CustomDialog.AlertDialogBuilder(holder.context)
                .setView( editText )
                .setTitle(R.string.trip_jion_input)
                .setPositiveButton( new JoinTripClickListener( this,trip,editText ) )
                .show();
    }

}
