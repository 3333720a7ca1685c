package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * On/off switch drawn as a rounded track with a round spot. A spring moves the spot and blends the
 * border from offBorderColor to onColor. Only a click reports the new state to the ToggleListener;
 * the setters change the state silently.
 */
public class ToggleButton extends View {

    private final SpringSystem springSystem = SpringSystem.create();
    private Spring spring;

    /**
     * Read by ToggleSpringListener on every spring update.
     */
    int onColor = Color.parseColor("#1CD1A6");
    int offBorderColor = Color.parseColor("#DADBDA");
    int offColor = Color.parseColor("#FFFFFF");
    int spotColor = Color.parseColor("#FFFFFF");
    int borderColor = offBorderColor;
    float spotSize;
    float spotMinX;
    float spotMaxX;
    float spotX;
    float offLineWidth;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private float centerY;
    private float startX;
    private float endX;
    private int borderWidth;

    private boolean toggleOn = false;
    private ToggleListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = (int) (2 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        spring.addListener(new ToggleSpringListener(this));
        setOnClickListener(new ToggleClickListener(this));
    }

    public void setOnToggleChanged(ToggleListener listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    /**
     * Flips the state with the animation and tells the listener.
     */
    public void toggle() {
        toggleOn = !toggleOn;
        takeEffect(true);
        if (listener != null) {
            listener.onToggled(toggleOn);
        }
    }

    /**
     * Animated to on, without telling the listener.
     */
    public void switchOn() {
        toggleOn = true;
        takeEffect(true);
    }

    public void switchOff() {
        toggleOn = false;
        takeEffect(true);
    }

    /**
     * Set to on at once, without animation and without telling the listener.
     */
    public void setToggleOn() {
        toggleOn = true;
        takeEffect(false);
    }

    public void setToggleOff() {
        toggleOn = false;
        takeEffect(false);
    }

    private void takeEffect(boolean animate) {
        double value = toggleOn ? 1 : 0;
        if (animate) {
            spring.setEndValue(value);
        } else {
            spring.setCurrentValue(value);
            spring.setAtRest();
            // setCurrentValue reports to the listener, which updates the drawing fields.
        }
    }

    int clamp(int value, int low, int high) {
        return Math.min(Math.max(value, low), high);
    }

    /** A switch that does not apply is drawn faded. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        radius = Math.min(width, height) * 0.5f;
        centerY = radius;
        startX = radius;
        endX = width - radius;
        spotMinX = startX + borderWidth;
        spotMaxX = endX - borderWidth;
        spotSize = height - 4 * borderWidth;
        spotX = toggleOn ? spotMaxX : spotMinX;
        offLineWidth = toggleOn ? 10 : spotSize;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Track in the border colour.
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The white off area shrinks towards the right as the switch turns on.
        if (offLineWidth > 0) {
            final float cy = offLineWidth * 0.5f;
            rect.set(spotX - cy, centerY - cy, endX + cy, centerY + cy);
            paint.setColor(offColor);
            canvas.drawRoundRect(rect, cy, cy, paint);
        }

        // The spot, with a thin border.
        rect.set(spotX - 1 - radius, centerY - radius, spotX + 1.1f + radius, centerY + radius);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        final float spotR = spotSize * 0.5f;
        rect.set(spotX - spotR, centerY - spotR, spotX + spotR, centerY + spotR);
        paint.setColor(spotColor);
        canvas.drawRoundRect(rect, spotR, spotR, paint);
    }

    /**
     * Told the new state after a click.
     */
    public interface ToggleListener {
        void onToggled(boolean on);
    }
}
