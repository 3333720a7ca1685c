/*
 * Turns NumberPicker index changes into string changes for a StringPicker listener. Old and new
 * indices are looked up in mStrings, and nothing is sent while the listener or mStrings is null.
 */
package com.drarinix.core.view.picker;

class PickerValueRelay implements NumberPicker.OnValueChangeListener {

    final StringPicker mPicker;

    PickerValueRelay(StringPicker delegate) {
        mPicker = delegate;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        if (mPicker.mListener != null) {
            if (mPicker.mStrings != null) {
                String oldStr = mPicker.mStrings[oldValue];
                String newStr = mPicker.mStrings[newValue];
                mPicker.mListener.onValueChange(mPicker, oldStr, newStr);
            }
        }
    }
}
