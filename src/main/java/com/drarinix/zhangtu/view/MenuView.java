package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

/**
 * One button of the main tab bar: an icon over a label, with a small dot for unread news. The
 * current tab is shown disabled, so icon and label selectors use the enabled state.
 */
public class MenuView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    private final View dotView;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_menu, this, true);
        iconView = (ImageView) findViewById(R.id.imageView_menu_icon);
        textView = (TextView) findViewById(R.id.textView_menu_text);
        dotView = findViewById(R.id.imageView_menu_dot);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabMenuView);
            Drawable icon = a.getDrawable(R.styleable.TabMenuView_menuIcon);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
            String text = a.getString(R.styleable.TabMenuView_menuText);
            if (text != null) {
                textView.setText(text);
            }
            a.recycle();
        }
        dotView.setVisibility(GONE);
    }

    /**
     * Passes the state to the icon and label, whose selectors show the current tab.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    public void setDotVisible(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }
}
