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
 * Dialog for how long a visit took, in hours, minutes and seconds. OK hands the three numbers to
 * the listener given to show.
 */
public class DatePicker extends Dialog implements View.OnClickListener {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;
    private OnPlayTimeChangeListener listener;

    public DatePicker(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_play_time);
        hourPicker = (NumberPicker) findViewById(R.id.picker_hour);
        minutePicker = (NumberPicker) findViewById(R.id.picker_minute);
        secondPicker = (NumberPicker) findViewById(R.id.picker_second);
        hourPicker.setMaxValue(23);
        minutePicker.setMaxValue(59);
        secondPicker.setMaxValue(59);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        findViewById(R.id.textView_ok).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(OnPlayTimeChangeListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.textView_ok && listener != null) {
            listener.onPlayTimeChanged(hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
        }
    }

    public interface OnPlayTimeChangeListener {
        void onPlayTimeChanged(int hour, int minute, int second);
    }
}
