/*
 * Sends each flip of the upload toggle straight to the presenter as a trip edit of the
 * close_upload field.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.view.ToggleButton;

class TripUploadToggleListener implements ToggleButton.ToggleListener {

    final TripSettingFragment fragment;

    TripUploadToggleListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, turning the toggle on sends 0.
     */
    @Override
    public void onToggled(boolean checked) {
        // "close_upload" is the inverse of the toggle state
        fragment.presenter.editTrip("close_upload", checked ? "0" : "1");
    }
}
