/*
 * Shows a small drop-down menu of three trip actions under an anchor view, with its right edge
 * lined up with the anchor's. The constructor inflates the layout and sets a wrap-content size.
 * The base class is expected to call setListener with the content view, which sends taps on all
 * three items to this window's onClick. Each tap first dismisses the popup, then starts
 * create-trip, search-trip or QR scanning with the stored activity.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AbsPopupWindow;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.zxing.activity.CaptureActivity;

public class AddPopupWindow extends AbsPopupWindow implements View.OnClickListener {
    private Activity activity;

    public AddPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View refView = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_add, null);
        setContentView(refView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData(View contentView) {

    }

    @Override
    protected void setListener(View contentView) {
        View tv1 = contentView.findViewById(R.id.textView_create);
        View tv2 = contentView.findViewById(R.id.textView_add);
        View qrCode = contentView.findViewById(R.id.layout_qrCode);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        qrCode.setOnClickListener(this);
    }

    public void showAtAnchor(@NonNull View anchor) {

        if (!isShowing()){
            // Measuring with UNSPECIFIED specs gives the popup's natural width before it is first
            // shown, when its measured width would still be 0.
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // This offset lines up the right edges: a 300 px anchor and a 200 px popup give x =
            // 100.
            final int popupX = anchor.getWidth() - getContentView().getMeasuredWidth();
            int popupY = 0;
            showAsDropDown(anchor, popupX, popupY);
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        switch (v.getId()) {
        case R.id.textView_create:
            TripNewActivity.launch(activity);
            break;
        case R.id.textView_add:
            SearchTripActivity.luanch(activity);
            break;

        case R.id.layout_qrCode:
            CaptureActivity.lauchNative(activity,0);
            break;
        }
    }
}
