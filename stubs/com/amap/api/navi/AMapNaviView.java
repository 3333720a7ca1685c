// Stand-in for the AMap navigation SDK (a host renderer): a plain navigation view with the route's length and a back button.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPath;

/**
 * Stand-in for the AMap navigation SDK (a host renderer that cannot run here): a plain navigation view showing the
 * remaining distance and time, with a back button that reports onNaviCancel.
 */
public class AMapNaviView extends LinearLayout {
    private final TextView guidance;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        guidance = new TextView(context);
        addView(guidance);
        Button back = new Button(context);
        back.setText("退出导航");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNaviCancel();
            }
        });
        addView(back);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        showPath();
    }

    public void onResume() {
        showPath();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        listener = null;
    }

    private void showPath() {
        AMapNaviPath path = AMapNavi.current() != null ? AMapNavi.current().getNaviPath() : null;
        guidance.setText(path == null ? "" : "剩余 " + path.getAllLength() + " 米，约 " + (path.getAllTime() + 59) / 60 + " 分钟");
    }
}
