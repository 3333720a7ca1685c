/*
 * A settings menu entry that takes its name from an XML attribute and shows a count that callers
 * set through setNum.
 */
package com.drarinix.zhangtu.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

public class SettingItemMenu extends RelativeLayout {

    private ImageView dotView;
    private TextView numView;
    private TextView nameView;

	public SettingItemMenu(Context context) {
		// Inflates no layout, so numView stays null; setNum needs the two-argument constructor.
		super(context);
    }

	public SettingItemMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemMenu);
        // Index 0 of R.styleable.SettingItemMenu holds the name.
        String name = typedArray.getString(0);
        typedArray.recycle();
        // Inflating with attachToRoot true places the child views inside this layout before the
        // lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item_menu, this, true);
        dotView = (ImageView) findViewById(R.id.imageView_dot);
        numView = (TextView) findViewById(R.id.textView_num);
        nameView = (TextView) findViewById(R.id.textView_name);
        nameView.setText(name);
    }

    /**
     * Shows the count text exactly as given, with no formatting.
     */
    public void setNum(String num){
        numView.setText(num);
    }
}
