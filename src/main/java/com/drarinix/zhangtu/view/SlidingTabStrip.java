package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row drawn with a bottom border, an indicator under the selected tab and vertical dividers
 * between tabs. Colors come from the custom colorizer when one is set, otherwise from the default
 * one.
 */
class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int indicatorThickness;
    private final Paint indicatorPaint;

    private final float dividerHeight;
    private final Paint dividerPaint;

    private int selectedPosition;
    private float selectionOffset;

    private int indicatorHorizontalPadding;

    private SlidingTabLayout.TabColorizer customColorizer;
    private final DefaultTabColorizer defaultColorizer;

    private final int bottomBorderColor;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this call no indicator, border or dividers
        // are drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        // The border uses the theme foreground at alpha 0x26 (about 15%). The default dividers use
        // alpha 0, so they stay invisible until setDividerColors is called.
        final int themeForegroundColor = outValue.data;

        bottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
        defaultColorizer = new DefaultTabColorizer();
        // The indicator defaults to opaque white.
        defaultColorizer.setIndicatorColors(0xFFFFFFFF);
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0));

        // Sizes are dp converted to pixels, e.g. 4 dp at density 2.0 gives 8 px.
        bottomBorderThickness = (int) (4 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        indicatorThickness = (int) (4 * density);
        indicatorPaint = new Paint();

        // dividerHeight is a fraction of the strip height, not pixels; 0.5 draws each divider over
        // the middle half.
        dividerHeight = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
        indicatorHorizontalPadding = (int) (10 * density);
    }

    /**
     * Set the {@link SlidingTabLayout.TabColorizer} to be used.
     *
     * If you only require simple customization of the tab strip colors, you can use
     * {@link #setIndicatorColors(int...)} or {@link #setDividerColors(int...)} instead
     * of implementing a full {@link SlidingTabLayout.TabColorizer}.
     *
     * @param tabColorizer {@link SlidingTabLayout.TabColorizer} to be used
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        customColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Sets the colors used to draw the indicator. If more than one color is given, it will
     * attempt to smoothly interpolate between all of the colors throughout the scroll. If only
     * one color is given, then it will use that color only.
     *
     * @param colors the colors to use in the indicator.
     */
    void setIndicatorColors(int... colors) {
        // Setting plain colors drops any custom colorizer, so the default one takes over again.
        customColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * Sets the colors used to draw the separators between tabs. The colors are used in turn,
     * one per separator.
     *
     * @param colors the colors to use for the separators.
     */
    void setDividerColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Notifies the layout that the user has scrolled.
     *
     * @param position position of the first visible item
     * @param positionOffset percentage through the first visible item which has been scrolled off
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    /**
     * Selects a tab, and updates the appearances of all the child views.
     *
     * @param position the index of the tab to select
     * @param lastSelectedId the resource ID of a view to mark as selected as well, or zero
     */
    void selectTab(int position, int lastSelectedId) {
        final int count = getChildCount();
        // Out-of-range positions are ignored and leave every child's selected state unchanged.
        if (position >= count) return;

        TextView lastSelected = null;
        if (lastSelectedId != 0) {
            lastSelected = (TextView) findViewById(lastSelectedId);
        }

        for (int i=0; i<count; i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
        }

        // Applied after the loop, so this view stays selected even when it is one of the children
        // cleared above.
        if (lastSelected != null) {
            lastSelected.setSelected(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Clamped to 0..1 of the height, e.g. 0.5 of a 48 px strip gives 24 px.
        int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ?
                customColorizer : defaultColorizer;
        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);

            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolates only while moving toward an existing next tab. On the last tab the
            // indicator stays on that tab.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so at offset 0.25 the
                    // color is 25% the next tab's and 75% the current one's.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of each edge, e.g. left 0 and next left 100 at offset 0.25
                // give 25.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);

            }

            indicatorPaint.setColor(color);

            // Inset by indicatorHorizontalPadding on both sides and anchored to the bottom edge.
            // The border is drawn afterwards, over the same bottom band.
            canvas.drawRect(left + indicatorHorizontalPadding, height - indicatorThickness,
                    right - indicatorHorizontalPadding, height, indicatorPaint);
        }
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        // Centers the divider vertically, e.g. (48 - 24) / 2 = 12.
        int separatorTop = (height - dividerHeightPx) / 2;

        // Vertical separators between the titles
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop,
                    child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }

    }

    /**
     * Set a color with a specified alpha.
     *
     * @param color the color whose alpha should be replaced
     * @param alpha the value of the alpha component [0..255]
     * @return the color of the given color including the alpha value
     */
    private static int withAlpha(int color, byte alpha) {
        // Only the alpha is replaced; red, green and blue are kept.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // The result is always opaque, and fractional channel values are truncated.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colors repeat cyclically, e.g. with two colors tab 3 uses index 1.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
