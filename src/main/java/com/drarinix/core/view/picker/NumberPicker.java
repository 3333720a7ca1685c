package com.drarinix.core.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

/**
 * Picks one whole number between a minimum and a maximum, shown as text or as the displayed value
 * of its index. The value steps with the buttons above and below it (held down it keeps stepping),
 * or by dragging and flinging the picker up and down; it wraps around at the ends.
 */
public class NumberPicker extends LinearLayout {

    private static final long DEFAULT_LONG_PRESS_UPDATE_INTERVAL = 300;

    private final Button incrementButton;
    private final Button decrementButton;
    private final TextView inputText;
    private final PickerScroller flingScroller;

    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private String[] displayedValues;
    private final boolean wrapSelectorWheel = true;
    private OnValueChangeListener onValueChangeListener;

    private long longPressUpdateInterval = DEFAULT_LONG_PRESS_UPDATE_INTERVAL;
    private ChangeCurrentByOneFromLongPressCommand changeCurrentByOneFromLongPressCommand;

    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastDownY;
    private float lastMoveY;
    private boolean dragging;
    private int dragRemainder;
    private int previousFlingY;

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ButtonClickListener clickListener = new ButtonClickListener(this);
        ButtonLongClickListener longClickListener = new ButtonLongClickListener(this);

        incrementButton = new Button(context);
        incrementButton.setId(R.id.sp__increment);
        incrementButton.setText("+");
        incrementButton.setOnClickListener(clickListener);
        incrementButton.setOnLongClickListener(longClickListener);
        addView(incrementButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputText = new TextView(context);
        inputText.setId(R.id.sp__input);
        inputText.setGravity(Gravity.CENTER);
        inputText.setTextSize(18);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        inputText.setPadding(padding, padding, padding, padding);
        addView(inputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        decrementButton = new Button(context);
        decrementButton.setId(R.id.sp__decrement);
        decrementButton.setText("-");
        decrementButton.setOnClickListener(clickListener);
        decrementButton.setOnLongClickListener(longClickListener);
        addView(decrementButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
        flingScroller = new PickerScroller(context, null, true);

        updateInputTextView();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the value without telling the listener; values outside the range are wrapped or
     * clamped as the picker does.
     */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    public void setMinValue(int minValue) {
        if (minValue < 0) {
            throw new IllegalArgumentException("minValue must be >= 0");
        }
        this.minValue = minValue;
        if (this.minValue > value) {
            value = this.minValue;
        }
        if (maxValue < this.minValue) {
            maxValue = this.minValue;
        }
        updateInputTextView();
    }

    public void setMaxValue(int maxValue) {
        if (maxValue < 0) {
            throw new IllegalArgumentException("maxValue must be >= 0");
        }
        this.maxValue = maxValue;
        if (this.maxValue < value) {
            value = this.maxValue;
        }
        updateInputTextView();
    }

    /**
     * Texts shown instead of the numbers: index value - minValue.
     */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        updateInputTextView();
    }

    /**
     * Stops an ongoing long-press repeat and takes the keyboard away before a button changes the
     * value.
     */
    void prepareValueChange() {
        removeAllCallbacks();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive(inputText)) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    void changeValueByOne(boolean increment) {
        setValueInternal(increment ? value + 1 : value - 1, true);
    }

    /**
     * Steps once after the delay and then again every update interval until the finger is lifted.
     */
    void changeValueByOneFromLongPress(boolean increment, long delayMillis) {
        if (changeCurrentByOneFromLongPressCommand == null) {
            changeCurrentByOneFromLongPressCommand = new ChangeCurrentByOneFromLongPressCommand();
        } else {
            removeCallbacks(changeCurrentByOneFromLongPressCommand);
        }
        changeCurrentByOneFromLongPressCommand.increment = increment;
        postDelayed(changeCurrentByOneFromLongPressCommand, delayMillis);
    }

    private void removeAllCallbacks() {
        if (changeCurrentByOneFromLongPressCommand != null) {
            removeCallbacks(changeCurrentByOneFromLongPressCommand);
        }
    }

    private int getWrappedValue(int newValue) {
        if (newValue > maxValue) {
            return wrapSelectorWheel ? minValue + (newValue - maxValue - 1) % (maxValue - minValue + 1) : maxValue;
        }
        if (newValue < minValue) {
            return wrapSelectorWheel ? maxValue - (minValue - newValue - 1) % (maxValue - minValue + 1) : minValue;
        }
        return newValue;
    }

    private void setValueInternal(int newValue, boolean notifyChange) {
        newValue = getWrappedValue(newValue);
        if (newValue == value) {
            updateInputTextView();
            return;
        }
        int previous = value;
        value = newValue;
        updateInputTextView();
        if (notifyChange && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, previous, value);
        }
    }

    private void updateInputTextView() {
        if (displayedValues != null && value - minValue >= 0 && value - minValue < displayedValues.length) {
            inputText.setText(displayedValues[value - minValue]);
        } else {
            inputText.setText(String.valueOf(value));
        }
    }

    private int getStepHeight() {
        int height = inputText.getHeight();
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Lifting a finger, the one on a held button or another laid on the picker, ends its repeated stepping.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            removeAllCallbacks();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = lastMoveY = event.getY();
                dragging = false;
                flingScroller.setFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - lastDownY) > touchSlop) {
                    dragging = true;
                    removeAllCallbacks();
                    lastMoveY = event.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = lastMoveY = event.getY();
                dragRemainder = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - lastDownY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollSteps((int) (y - lastMoveY));
                    lastMoveY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minimumFlingVelocity) {
                    previousFlingY = 0;
                    flingScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
        }
        return true;
    }

    /**
     * A downward move of one step height shows the previous value, an upward one the next.
     */
    private void scrollSteps(int deltaY) {
        dragRemainder += deltaY;
        int step = getStepHeight();
        while (dragRemainder >= step) {
            dragRemainder -= step;
            changeValueByOne(false);
        }
        while (dragRemainder <= -step) {
            dragRemainder += step;
            changeValueByOne(true);
        }
    }

    @Override
    public void computeScroll() {
        if (flingScroller.isFinished()) {
            return;
        }
        flingScroller.computeScrollOffset();
        int currentY = flingScroller.getCurrY();
        scrollSteps(currentY - previousFlingY);
        previousFlingY = currentY;
        if (!flingScroller.isFinished()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeAllCallbacks();
        flingScroller.setFinished(true); // a fling left running would step on at the next opening's first frame
        super.onDetachedFromWindow();
    }

    class ChangeCurrentByOneFromLongPressCommand implements Runnable {
        boolean increment;

        @Override
        public void run() {
            changeValueByOne(increment);
            postDelayed(this, longPressUpdateInterval);
        }
    }

    /**
     * Told when the user changes the value.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
