/*
 * Decides what a join tap on a searched trip does. A trip with status 3, and states that are
 * already joined, invited or applied, only show a toast and return. Any other case opens
 * TripSettingActivity for the trip id.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;
import android.widget.Toast;

class JoinTripClickListener2 implements View.OnClickListener {

    final SearchTripView view;

    JoinTripClickListener2(SearchTripView view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {

        switch (view.trip.status) {
            case 3: // 已解散
                Toast.makeText(view.context, "不能够申请加入已解散行程", Toast.LENGTH_SHORT).show();
                return;
        }

        switch (view.trip.join_type){

            case 1:
                Toast.makeText(view.context, "已加入当前行程", Toast.LENGTH_SHORT).show();
                return;
            // Case 2 has no break. An invite whose join_status is neither 0 nor 1 falls into the
            // case 3 checks and then on to the default launch.
            case 2: // 邀请
                switch (view.trip.join_status) {
                    case 0: // 也邀请但未加入
                        Toast.makeText(view.context, "已邀请你加入当前行程，请到行程去处理", Toast.LENGTH_SHORT).show();
                        return;
                    case 1: // 已邀请并已加入
                        Toast.makeText(view.context, "已加入当前行程", Toast.LENGTH_SHORT).show();
                        return;
                }
            case 3: // 必须申请
                switch (view.trip.join_status){
                    case 0: // 申请加入
                        Toast.makeText(view.context, "你已申请加入当前行程，等待管理员审核", Toast.LENGTH_SHORT).show();
                        return;
                    case 1: // 已加入
                        Toast.makeText(view.context, "已加入当前行程", Toast.LENGTH_SHORT).show();
                        return;
                }
            // This is reached for join_type values other than 1, 2 and 3. It is also reached by
            // fall-through from cases 2 and 3 when join_status is neither 0 nor 1.
            default:
                TripSettingActivity.launch(view.context, view.trip.trip_id);
        }
    }
}
