/*
 * A settings row whose icon, second icon, title and description come from XML attributes. The
 * attribute constructor reads them, inflates the row layout into itself, and hides any icon with
 * no resource and the description when it is empty. setText and setTextColor later change only the
 * description.
 */
package com.drarinix.zhangtu.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

public class SettingItemLayout extends LinearLayout {

    private ImageView icon;
    private ImageView secondIcon;
    private TextView titleView;
    private TextView descView;

	/**
	 * Inflates no layout and leaves the child fields unset; setText and setTextColor need the
	 * two-argument constructor.
	 */
	public SettingItemLayout(Context context) {
		super(context);
	}

	public SettingItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout);
        // Indexes follow R.styleable.SettingItemLayout: 0 icon, 1 second icon, 2 title, 3
        // description. A resource id of 0 means unset and hides that icon.
        int iconRes = typedArray.getResourceId(0, 0);
        int secondIconRes=typedArray.getResourceId(1,0);
        String title = typedArray.getString(2);
        String desc = typedArray.getString(3);
        // Recycled after all four values are read, since nothing else is taken from the array.
        typedArray.recycle();

        // Attaches the inflated row to this layout, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item_layout_2, this, true);
        icon = (ImageView) findViewById(R.id.imageView);
        secondIcon=(ImageView)findViewById(R.id.imageView_second);
        titleView = (TextView) findViewById(R.id.textView);
        descView = (TextView) findViewById(R.id.textView_desc);

        if (iconRes == 0) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(iconRes);
        }

        if(secondIconRes==0){
            secondIcon.setVisibility(GONE);
        }else{
            secondIcon.setVisibility(VISIBLE);
            secondIcon.setImageResource(secondIconRes);
        }
        // The title is set even when null, unlike the description, which is hidden when empty.
        titleView.setText(title);
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        }
	}

    /**
     * Follows the same rule as the constructor: a null or empty value hides the description, and
     * any other value shows it with that text.
     */
    public void setText(String desc){
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        }
    }

    public void setTextColor(int color){
        descView.setTextColor(color);
    }
}
