package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the screens that host their pages as fragments: navigation (naviToFragment, OP) and
 * showing the soft keyboard come from the core base; this adds hiding it again.
 */
public abstract class BaseActivity extends com.drarinix.core.BaseActivity {

    /**
     * Hides the soft keyboard from whichever view has the focus; does nothing when none has.
     */
    public void hidenInputMethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
