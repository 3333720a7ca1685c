package com.drarinix.zhangtu.view.UniteSeekBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek bar over a scale of labelled stops, drawn by ScaleDrawable. The thumb slides freely but
 * settles on the nearest stop when released; that stop becomes selected and is reported to the
 * item click listener with its index.
 */
public class UniteSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private final List<ScaleItem> items = new ArrayList<ScaleItem>();
    private int selectedColor = Color.parseColor("#13C36B");
    private int labelColor = Color.parseColor("#C1C1C1");
    private AdapterView.OnItemClickListener onItemClickListener;
    private int selection = 0;

    public UniteSeekBar(Context context) {
        this(context, null);
    }

    public UniteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public UniteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(this);
        updateScaleDrawable();
    }

    /**
     * One stop per label, in list order.
     */
    public void setAdapter(List<String> labels) {
        items.clear();
        for (int i = 0; i < labels.size(); i++) {
            ScaleItem item = new ScaleItem();
            item.index = i;
            item.label = labels.get(i);
            items.add(item);
        }
        updateItemPositions();
        setSelection(Math.min(selection, Math.max(0, items.size() - 1)));
        updateScaleDrawable();
    }

    /**
     * Colours of the selected part and of the rest of the scale.
     */
    public void setColors(int selectedColor, int labelColor) {
        this.selectedColor = selectedColor;
        this.labelColor = labelColor;
        updateScaleDrawable();
    }

    public void setTextColors(int selectedColor, int labelColor) {
        setColors(selectedColor, labelColor);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // ProgressBar's constructor calls this before the fields are set.
        if (items != null && !items.isEmpty()) {
            setProgress(progressOf(selection));
        }
    }

    /**
     * Moves the thumb to the stop and marks it selected, without telling the listener.
     */
    public void setSelection(int index) {
        selection = index;
        for (ScaleItem item : items) {
            item.selected = item.index == index;
        }
        if (!items.isEmpty()) {
            setProgress(progressOf(index));
        }
        invalidate();
    }

    private int progressOf(int index) {
        return items.size() <= 1 ? 0 : Math.round((float) getMax() * index / (items.size() - 1));
    }

    private int nearestIndex(int progress) {
        if (items.size() <= 1 || getMax() == 0) {
            return 0;
        }
        return Math.round((float) progress * (items.size() - 1) / getMax());
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void updateScaleDrawable() {
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        ScaleDrawable scale = new ScaleDrawable(new ColorDrawable(Color.TRANSPARENT), this, dpToPx(8), items,
                selectedColor, labelColor, textSize, false);
        setProgressDrawable(scale);
        updateItemPositions();
        requestLayout();
    }

    private void updateItemPositions() {
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (ScaleItem item : items) {
            item.x = items.size() <= 1 ? 0 : (float) trackWidth * progressOf(item.index) / getMax(); // where the thumb stops
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateItemPositions();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        onStopTrackingTouch(this); // the thumb put back after a turn settles on its stop and reports it, as a finger's release does
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (items.isEmpty()) {
            return;
        }
        int index = nearestIndex(getProgress());
        setSelection(index);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, this, index, index);
        }
    }

    /**
     * One stop of the scale: its place in the list, its label, its x on the track and whether it
     * is the chosen one.
     */
    public static class ScaleItem {
        public int index;
        public String label;
        public float x;
        public boolean selected;
    }
}
