/*
 * NumberPicker whose values are indices into a string array that is also used as its display
 * values. setStrings sets the range 0..length-1; the current-string getters and setters translate
 * through mStrings. setOnValueChangeListener installs a PickerValueRelay that reports changes as
 * strings.
 */
package com.drarinix.core.view.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.List;

public class StringPicker extends NumberPicker {

    String[] mStrings;

    OnValueChangeListener mListener;

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call installs a new relay on the underlying picker; a null listener makes the relay
     * drop events.
     */
    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
        setOnValueChangedListener(new PickerValueRelay(this));
    }

    public int getCurrentIndex() {
        return getValue();
    }

    public void setCurrentIndex(int index) {
        setValue(index);
    }

    public String getCurrentString() {
        String currentString;
        if (mStrings != null) {
            currentString = mStrings[getCurrentIndex()];
        } else {
            // Null until setStrings has been called.
            currentString = null;
        }
        return currentString;
    }

    public void setStrings(String[] strings) {
        mStrings = strings;
        // For example, {"A","B","C"} gives values 0 to 2, each shown as its string.
        setMaxValue(strings.length-1);
        setMinValue(0);
        setDisplayedValues(mStrings);
    }

    public void setStrings(List<String> strings) {
        // The list is copied into an array, which then goes through the array overload.
        mStrings = strings.toArray(new String[strings.size()]);
        setStrings(mStrings);
    }

    public void setCurrentString(String current) {
        if (mStrings != null) {
            // The first match wins, and TextUtils.equals treats two nulls as equal; for example,
            // {"x","y","x"} with "x" selects index 0. With no match, the value is left unchanged.
            for (int i = 0, count = mStrings.length; i < count; i++) {
                if (TextUtils.equals(current, mStrings[i])) {
                    setCurrentIndex(i);
                    return;
                }
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(StringPicker picker, String oldVal, String newVal);
    }
}
