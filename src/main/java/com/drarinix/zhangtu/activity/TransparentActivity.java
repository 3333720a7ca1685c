package com.drarinix.zhangtu.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.drarinix.zhangtu.BaseBackActivity;

/**
 * A back-navigable screen drawn under a translucent status bar, so its header picture reaches the
 * top edge.
 */
public abstract class TransparentActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
