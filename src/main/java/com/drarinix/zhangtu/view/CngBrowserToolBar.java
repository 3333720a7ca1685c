/*
 * A toolbar that inflates a custom title bar into itself, with a back area, a title, a left text
 * and a right menu, and passes setters through to those views. Each constructor inflates the views
 * first, then sets full width, a fixed height from resources, the primary color and zero content
 * insets.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

public class CngBrowserToolBar extends Toolbar {
    private TextView titleView;
    private LinearLayout backView;
    private TextView leftTextView;
    private LinearLayout rightMenuView;
    private Context context;


    public CngBrowserToolBar(Context context) {
        super(context);
        initViews(context);
        init();
    }

    public CngBrowserToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        init();
    }

    public CngBrowserToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        init();
    }

    private void init() {
        setupToolbar();
    }

    private void setupToolbar() {
        setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_bar_height)));
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Zero insets let the inflated layout reach both edges of the toolbar.
        setContentInsetsAbsolute(0, 0);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to the toolbar, so the lookups below
        // search the toolbar's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar_browser, this);
        backView = (LinearLayout) view.findViewById(R.id.linearlayout_back);
        titleView = (TextView) view.findViewById(R.id.toolbar_title);
        leftTextView = (TextView) view.findViewById(R.id.textview_left_menu);
        rightMenuView = (LinearLayout) view.findViewById(R.id.linlayout_right_menu);
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource text and goes through the String overload, so the title view also
        // becomes visible.
        setTitle(getContext().getText(resId).toString());
    }


    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    public void setLeftImageListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setLeftTextListener(OnClickListener listener){
        leftTextView.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftTextVisible(int visible){
        leftTextView.setVisibility(visible);
    }

    public void setRightListener(OnClickListener listener){
        rightMenuView.setOnClickListener(listener);
    }

    /**
     * False uses GONE, so the right menu takes no space instead of leaving a gap.
     */
    public void setRightVisible(boolean visible){
        if (visible)
            rightMenuView.setVisibility(VISIBLE);
        else
            rightMenuView.setVisibility(GONE);
    }

}
