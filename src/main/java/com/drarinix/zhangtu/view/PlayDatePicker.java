package com.drarinix.zhangtu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drarinix.zhangtu.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for the day of a visit, from the set minimum date up to today. OK hands the chosen day to
 * the OnDateSetListener.
 */
public class PlayDatePicker extends Dialog implements View.OnClickListener {

    private final android.widget.DatePicker datePicker;
    private OnDateSetListener listener;

    public PlayDatePicker(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_play_date);
        datePicker = (android.widget.DatePicker) findViewById(R.id.datePicker_play);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        findViewById(R.id.textView_ok).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        reset();
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Drops an earlier minimum date; no day after today can be chosen.
     */
    public void reset() {
        datePicker.setMinDate(0);
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setMinDate(Calendar minDate) {
        datePicker.setMinDate(minDate.getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.textView_ok && listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onDateSet(calendar.getTime());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(Date date);
    }
}
