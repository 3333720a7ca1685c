package com.drarinix.zhangtu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drarinix.core.view.picker.NumberPicker;
import com.drarinix.zhangtu.R;

/**
 * Dialog for the time a visit costs, in hours and minutes. OK hands the total in seconds to the
 * listener given to show; a zero time is not handed on.
 */
public class CostTimePicker extends Dialog implements View.OnClickListener {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnCostTimeSelectListener listener;

    public CostTimePicker(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_cost_time);
        hourPicker = (NumberPicker) findViewById(R.id.picker_hour);
        minutePicker = (NumberPicker) findViewById(R.id.picker_minute);
        hourPicker.setMaxValue(72);
        minutePicker.setMaxValue(59);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        findViewById(R.id.textView_ok).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(OnCostTimeSelectListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.textView_ok && listener != null) {
            int seconds = hourPicker.getValue() * 3600 + minutePicker.getValue() * 60;
            if (seconds > 0) {
                listener.onCostTimeSelected(seconds);
            }
        }
    }

    public interface OnCostTimeSelectListener {
        void onCostTimeSelected(int seconds);
    }
}
