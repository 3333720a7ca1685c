/*
 * Drop-down popup that offers two filters, all or self, centred under an anchor view. The
 * constructor inflates the layout. Click wiring happens in initData, which the base class is
 * expected to call with the content view. A tap dismisses the popup, then reports the choice to
 * the listener set through setOnFilterListener. With no listener set, a tap only closes the popup.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AbsPopupWindow;
import com.drarinix.zhangtu.R;

public class FilterPopupWindow extends AbsPopupWindow implements View.OnClickListener{

    private Context context;
    private OnFilterListener listener;

    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        View refView = LayoutInflater.from(context).inflate(R.layout.popwindow_filter, null);
        setContentView(refView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData(View contentView) {
        View tv1 = contentView.findViewById(R.id.textView_all);
        View tv2 = contentView.findViewById(R.id.textView_self);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    @Override
    protected void setListener(View contentView) {

    }

    public void showAtAnchor(@NonNull View anchor) {

        if (!isShowing()){
            // Unspecified specs measure the popup's natural width before it is shown, and the
            // centring below needs that width.
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Centres the popup over the anchor: a 300 px anchor and a 200 px popup give x = 50. A
            // popup wider than the anchor gets a negative offset, which shifts it left.
            final int popupX = (anchor.getWidth() - getContentView().getMeasuredWidth())/2;
            int popupY = 0;
            showAsDropDown(anchor, popupX, popupY);
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        switch (v.getId()) {
        case R.id.textView_all:
            if (listener != null) {
                listener.onAllSelected();
            }
            break;
        case R.id.textView_self:
            if (listener != null) {
                listener.onSelfSelected();
            }
            break;
        }
    }


    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public interface OnFilterListener {

        void onAllSelected();

        void onSelfSelected();
    }
}
