/*
 * Draws a radio button's left drawable and text as one block placed in the middle of the view,
 * optionally shifted left or right by a fixed offset. The alignment and offset come from XML
 * attributes read in the constructors, and onDraw shifts the canvas before the normal drawing
 * runs.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.drarinix.zhangtu.R;

public class CenterRadioButton extends RadioButton {
    private static final int ALIGN_LEFT=0;
    private static final int ALIGN_CENTER=1;
    private static final int ALIGN_RIGHT=2;

    /**
     * Chooses the shift rule in onDraw; a value other than 0, 1 or 2 draws with no shift.
     */
    private int alignment=0;
    /**
     * Pixels subtracted from or added to the centered position for left and right alignment;
     * ignored when centering.
     */
    private int offset=30;

    /**
     * Without attributes the defaults hold: left alignment with an offset of 30.
     */
    public CenterRadioButton(Context context) {
        super(context);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // read the custom attributes
        readAttributes(attrs);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // read the custom attributes
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        //Get Attributes: index 0 is the alignment, index 1 the offset
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CenterRadioButton,0, 0);
        if(arr.hasValue(0)) {
            alignment=arr.getInt(0,ALIGN_LEFT);
        }
        if(arr.hasValue(1)){
            offset=arr.getInt(1,30);
        }
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Center the left drawable together with the text
        Drawable[] drawables = getCompoundDrawables();
        if(drawables!=null) {
            Drawable leftDrawable = drawables[0];
            if(leftDrawable != null ) {
                //Measure text
                String text = getText().toString();
                TextPaint textPaint = getPaint();
                float textWidth = textPaint.measureText(text);
                //Get padding
                int padding = getCompoundDrawablePadding();
                //Width is left drawable width plus text width plus padding
                float drawableWidth = leftDrawable.getIntrinsicWidth();
                // Example: width 300, text 100, drawable 40 and padding 10 give a body of 150
                // centered at x 75; left alignment with offset 30 moves it to 45, right alignment
                // to 105.
                float bodyWidth = textWidth + drawableWidth + padding;
                //set drawable position
                switch (alignment) {
                    case ALIGN_LEFT:
                        canvas.translate((getWidth() - bodyWidth) / 2 -offset,0);
                        break;
                    case ALIGN_CENTER:
                        canvas.translate((getWidth() - bodyWidth) / 2,0);
                        break;
                    case ALIGN_RIGHT:
                        canvas.translate((getWidth() - bodyWidth) / 2 +offset,0);
                        break;
                }
            }
        }
        // The parent draws after the shift, so the drawable and the text move together; with no
        // left drawable nothing is shifted.
        super.onDraw(canvas);
    }
}
