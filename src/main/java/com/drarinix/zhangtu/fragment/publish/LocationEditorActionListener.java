/*
 * Runs a keyword place search when the search action fires in the location search box. It hides
 * the keyboard, clears earlier results, moves the map back to lastPoint and then starts the
 * search.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

class LocationEditorActionListener implements TextView.OnEditorActionListener {
    final LocationSelectFragment fragment;

    LocationEditorActionListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Any other action returns false, so the default editor
        // handling still applies.
        if(actionId == 3) {
            String keyword = this.fragment.searchEdit.getText().toString().trim();
            // An empty or all-blank keyword is not consumed and also returns false.
            if(!TextUtils.isEmpty(keyword)) {
                InputMethodManager inputManager = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(this.fragment.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                this.fragment.clearPoiItems();
                // The camera is recentred on lastPoint before searchPoi is called.
                this.fragment.moveCamera(new LatLng(this.fragment.lastPoint.getLatitude(), this.fragment.lastPoint.getLongitude()));
                this.fragment.searchPoi(keyword);
                return true;
            }
        }

        return false;
    }
}
