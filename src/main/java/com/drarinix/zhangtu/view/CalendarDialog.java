/*
 * Shows a date-picking dialog built on MaterialCalendarView. The constructor sets the content
 * view. The BaseDialog hooks initView, initData and initListeners then find the calendar and the
 * two text buttons, add CalendarDecorator, and wire the buttons to CancelClickListener and
 * ConfirmClickListener. Those listeners read the package-private calendarView and dateListener
 * fields directly, so the OK path hands the selected day to the registered DateListener and then
 * dismisses. The min, max and clear methods all act on calendarView, which is null until initView
 * has run.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends BaseDialog implements OnDateSelectedListener {

    /**
     * Package-private so ConfirmClickListener can read the selected day; it stays null until
     * initView runs.
     */
    MaterialCalendarView calendarView;
    /**
     * Read by ConfirmClickListener at OK time; if it is left null, confirming a day only dismisses
     * the dialog.
     */
    DateListener dateListener;
    private TextView okButton;
    private TextView cancelButton;

    public CalendarDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.calendar);
    }

    @Override
    protected void initView() {
        calendarView = (MaterialCalendarView) this.findViewById(R.id.calendarView);

        okButton = (TextView) this.findViewById(R.id.textView_ok);
        cancelButton = (TextView) this.findViewById(R.id.textView_cancel);
    }

    @Override
    protected void initData() {
        calendarView.addDecorator(new CalendarDecorator());
    }

    @Override
    protected void initListeners() {
        // Selection changes go to onDateSelected below, which does nothing; the chosen day is read
        // only when OK is pressed.
        calendarView.setOnDateChangedListener(this);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    }

    public void setMaxDate(Date date) {
        // Each setter opens a state edit and commits it, so the new bound replaces the calendar's
        // current range limit at once.
        calendarView.state().edit().setMaximumDate(date).commit();
    }

    public void setMaxDate(Calendar calendar) {
        calendarView.state().edit().setMaximumDate(calendar).commit();
    }

    public void setMinDate(Date date) {
        calendarView.state().edit().setMinimumDate(date).commit();
    }

    public void setMinDate(Calendar calendar) {
        calendarView.state().edit().setMinimumDate(calendar).commit();
    }

    public void clearSelection() {
        // After clearing, an OK press shows the prompt toast instead of calling the listener.
        calendarView.clearSelection();
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Called with the day confirmed by the OK button, just before the dialog dismisses.
     */
    public interface DateListener {
        void onDateSelected(CalendarDay date);
    }

    /**
     * Highlights today's date in the calendar.
     */
    class CalendarDecorator implements DayViewDecorator {
        /**
         * Captured once when the decorator is created, so a dialog left open past midnight still
         * marks the earlier day.
         */
        private final CalendarDay today = CalendarDay.today();

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the single day equal to today is decorated; the null check keeps the comparison
            // from throwing.
            return today != null && today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Applies the today text style first, then scales that day's text to 1.2 times its
            // size.
            view.addSpan(new TextAppearanceSpan(getContext(), R.style.CalendarText_Today));
            view.addSpan(new RelativeSizeSpan(1.2f));
        }
    }

}
