/*
 * Settings row inflated from item_trip, with left, right and bottom texts, a right image and a
 * right arrow. The initial texts and the no-more flag come from TripItem attributes. Later setters
 * change the texts, the image and the arrow, and each text view is hidden when its value is empty.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

public class ItemTripSetting extends RelativeLayout{

    private String leftTextValue;
    private String rightTextValue;
    private String bottomTextValue;
    private TextView leftText;
    private TextView rightText;
    private ImageView rightImage;
    private TextView bottomText;
    private View rightArrow;
    /**
     * Read from attribute index 3; when true, the arrow is hidden and the row is disabled.
     */
    private boolean noMore;

    public ItemTripSetting(Context context) {
        this(context, null);
    }

    public ItemTripSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTripSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TripItem, defStyleAttr, 0);
        // Attribute indices 0 to 2 give the left, right and bottom texts; a missing one is null
        // and hides its view.
        leftTextValue = ta.getString(0);
        rightTextValue = ta.getString(1);
        bottomTextValue = ta.getString(2);
        noMore = ta.getBoolean(3,false);
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.item_trip, this, true);
        leftText = (TextView) findViewById(R.id.trip_item_left_text);
        rightText = (TextView) findViewById(R.id.trip_item_right_text);
        rightImage = (ImageView) findViewById(R.id.trip_item_right_img);
        bottomText = (TextView) findViewById(R.id.trip_item_bottom_txt);
        rightArrow = findViewById(R.id.trip_item_right_arrow);

        setTextOrHide(leftText,leftTextValue);
        setTextOrHide(rightText,rightTextValue);
        setTextOrHide(bottomText,bottomTextValue);
        setHasMore(!noMore);
    }

    /**
     * Null or empty text uses GONE, so the view takes no space; an empty value keeps its room,
     * which puts the arrow at the row's end.
     */
    private void setTextOrHide(TextView textview,String value){
        if(!TextUtils.isEmpty(value)){
            textview.setVisibility(View.VISIBLE);
            textview.setText(value);
        }else{
            // Only the right text becomes INVISIBLE and keeps its space; the left and bottom texts
            // become GONE.
            textview.setVisibility(textview == rightText ? View.INVISIBLE : View.GONE);
        }
    }

    public String getRightText() {
        return rightTextValue;
    }

    public void setLeftText(String text){
        setTextOrHide(leftText, text);
        leftTextValue = text;
    }

    /**
     * The right text is hidden but rightTextValue is kept, so getRightText still returns it; a
     * later setRightText shows the text again but leaves the image visible.
     */
    public void setRightImage(int resourceId) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resourceId);
        rightText.setVisibility(View.GONE);
    }

    public void setRightText(String text) {
        setTextOrHide(rightText,text);
        // Updates the value that getRightText returns.
        rightTextValue = text;
    }

    public void setHasMore(boolean b) {
        // INVISIBLE keeps the arrow's space in the row. The row's enabled state follows the same
        // flag, so a disabled row does not perform its own clicks.
        rightArrow.setVisibility(b?View.VISIBLE: View.INVISIBLE);
        setEnabled(b);
    }

    public void setBottomText(String text) {
        setTextOrHide(bottomText, text);
    }
}
