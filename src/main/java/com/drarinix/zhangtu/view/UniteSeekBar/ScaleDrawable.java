/*
 * Paints a track of stops, each a ScaleItem with an x, an index, a label and a selected flag.
 * Every stop gets a dot and a label, and the selected stop also gets a thick line from the first
 * stop to it and a thin line on to the last stop. One colour marks the selected label, the thick
 * line and the dots up to the selected stop, and the label colour marks the rest. The track sits
 * at y equal to radius, and getIntrinsicHeight allows for the chosen label layout.
 */
package com.drarinix.zhangtu.view.UniteSeekBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.List;

public class ScaleDrawable extends Drawable {
    private final Paint linePaint;
    private final Paint labelPaint;
    private final UniteSeekBar seekBar;
    private Paint selectedLabelPaint;
    private final Drawable baseDrawable;
    private float radius;
    private Paint dotPaint;
    private Paint selectedLinePaint;
    private Paint selectedDotPaint;
    private int textHeight;
    private float dotRadius;
    private float spacing;
    /**
     * This is the same list object the caller passed in, so changes the caller makes to it show on
     * the next draw.
     */
    private List<UniteSeekBar.ScaleItem> items;
    private boolean labelsAbove;
    private int textSize;

    public ScaleDrawable(Drawable baseDrawable, UniteSeekBar seekBar, float radius, List<UniteSeekBar.ScaleItem> items, int selectedLinePaintColor, int labelPaintColor, int textSize, boolean labelsAbove) {
        this.labelsAbove = labelsAbove;
        this.seekBar = seekBar;
        this.baseDrawable = baseDrawable;
        this.items = items;
        this.textSize = textSize;
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelPaintColor);
        labelPaint.setAlpha(0xff);

        selectedLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectedLabelPaint.setColor(selectedLinePaintColor);
        selectedLabelPaint.setAlpha(0xff);
        this.radius = radius;

        linePaint = new Paint();
        linePaint.setColor(labelPaintColor);
        linePaint.setStrokeWidth(dpToPx(1));

        selectedLinePaint = new Paint();
        selectedLinePaint.setColor(selectedLinePaintColor);
        selectedLinePaint.setStrokeWidth(dpToPx(3));

        selectedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedDotPaint.setColor(selectedLinePaintColor);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(labelPaintColor);

        // textHeight is the height of "M" in bold at twice textSize; both label paints are then
        // set back to textSize for drawing.
        Rect textBounds = new Rect();
        selectedLabelPaint.setTextSize(this.textSize * 2);
        selectedLabelPaint.getTextBounds("M", 0, 1, textBounds);

        labelPaint.setTextSize(this.textSize);
        selectedLabelPaint.setTextSize(this.textSize);

        textHeight = textBounds.height();

        dotRadius = dpToPx(8);
        spacing = dpToPx(8);
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, seekBar.getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        baseDrawable.setBounds(bounds);
    }

    @Override
    protected final boolean onStateChange(int[] state)  {
        this.invalidateSelf();
        return false;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        int centerY = (int) radius;
        // With no stops, only a thin line across the full bounds width is drawn.
        if (items.size() == 0) {
            canvas.drawLine(0, centerY, this.getBounds().right, centerY, linePaint);
        } else {
            // Ends as the index of the last selected item in list order; if none is selected it
            // stays 0, so the stop with index 0 still gets the selected dot colour.
            int maxSelectedIndex = 0;
            for (UniteSeekBar.ScaleItem item : items) {
                maxSelectedIndex = item.selected ? item.index : maxSelectedIndex;
            }
            for (UniteSeekBar.ScaleItem item : items) {
                drawLabel(canvas, item, item.x, centerY);

                if (item.selected) {
                    // For stops with indexes 0 to 3 and index 2 selected: a thick line from stop 0
                    // to stop 2, a thin line from stop 2 to stop 3, dots 0 to 2 in the selected
                    // colour and dot 3 in the label colour.
                    canvas.drawLine(items.get(0).x, centerY, item.x, centerY, selectedLinePaint);
                    canvas.drawLine(item.x, centerY, items.get(items.size() - 1).x, centerY, linePaint);
                }
                if (item.index <= maxSelectedIndex) {
                    canvas.drawCircle(item.x, centerY, this.dotRadius, this.selectedDotPaint);
                } else {
                    canvas.drawCircle(item.x, centerY, this.dotRadius, this.dotPaint);
                }
            }
        }
    }

    private void drawLabel(Canvas canvas, UniteSeekBar.ScaleItem item, float x, float y) {
        Rect bounds = new Rect();
        selectedLabelPaint.getTextBounds(item.label, 0, item.label.length(), bounds);
        float tempx;
        // The last stop's label is right-aligned to the bounds width and the first stop's label
        // starts at 0, so neither runs past the ends; the other labels are centred on x. The
        // comparison uses item.index against the list size, so indexes must match list positions.
        if(item.index == this.items.size()-1){
            tempx = this.getBounds().width() - bounds.width();
        }else if(item.index == 0){
            tempx = 0;
        }else{
            tempx = x - bounds.width() / 2;
        }
        float finalX = tempx;
        float finalY;
        // With labelsAbove, labels at even indexes have their baseline dotRadius plus spacing
        // above the track, and those at odd indexes one textHeight below it; otherwise every
        // baseline is radius plus twice spacing plus 5 px below.
        if (labelsAbove) {
            if(item.index % 2 == 0) {
                finalY = y - this.dotRadius - spacing;
            } else {
                finalY = y + this.textHeight;
            }
        } else {
            finalY = y + radius + spacing*2 + 5;
        }
        if (item.selected) {
            canvas.drawText(item.label, finalX, finalY, this.selectedLabelPaint);
        } else {
            canvas.drawText(item.label, finalX, finalY, this.labelPaint);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        if (labelsAbove) {
            // With labels above, the height is the 3 dp thick stroke, plus the 8 dp dot radius,
            // plus two text heights, plus 8 dp of spacing.
            return (int) (this.selectedLinePaint.getStrokeWidth() + this.dotRadius + this.textHeight*2 + spacing);
        } else {
            return (int) (radius * 2 + spacing + this.textHeight);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
