package com.drarinix.core.view.picker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * <p>
 * This class encapsulates scrolling. Once the duration of a scroll has
 * passed, the scrolling is automatically moved to its final stage and
 * computeScrollOffset() will return false to indicate that scrolling is over.
 */
class PickerScroller {
    private int mode;

    private int startX;
    private int startY;
    private int finalX;
    private int finalY;

    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private float deltaX;
    private float deltaY;
    private float durationReciprocal;
    private float deceleration;
    private final float physicalCoeff;

    private Interpolator interpolator;

    private boolean finished = true;
    private boolean flywheel;

    private float currVelocity;

    private static float sViscousFluidScale;

    private static final float[] sSplinePosition;
    private static float sViscousFluidNormalize;

    static {
        // This controls the viscous fluid effect (how much of it)
        sViscousFluidScale = 8.0f;
        // must be set to 1.0 (used in viscousFluid())
        sViscousFluidNormalize = 1.0f;
        // Normalize is set to 1 just above so this call sees the raw curve. Dividing by the result
        // makes viscousFluid(1) return exactly 1.
        sViscousFluidNormalize = 1.0f / viscousFluid(1.0f);

        final float inflexion_factor = 0.40f;
        final float inflexion_complement = 1.0f - inflexion_factor;

        sSplinePosition = new float[101];

        // we compute the splines.
        // the lower bound of the search carries over from one point to the next
        float t_min = 0.0f;
        // Tabulates fling position at 101 evenly spaced times x = i/100. For each x, a binary
        // search finds the curve parameter t whose time coordinate is within 1e-5 of x, and the
        // matching position is stored. t_min is not reset because t grows with x.
        for (int i = 0; i <= 100; i++) {
            final float x_max = i / 100.0f;

            float t_max = 1.0f;
            float t;

            // binary search to find t
            double d = -1.0f;
            do {
                t = t_min + (t_max - t_min) / 2.0f;
                final float s = 3.0f * t * (1.0f - t);
                d = ((1.0f - t) * inflexion_factor + inflexion_complement * t) * s + t * t * t
                    - x_max;
                if (Math.abs(d) < 1.0e-5) break;
                if (d > 0) t_max = t;
                else t_min = t;
            } while (true);

            final float D = 3.0f * t * (1.0f - t);
            sSplinePosition[i] = t * t * t + D;
        }

        // The search tolerance can leave the last sample just short of 1, so the end is forced to
        // full distance.
        sSplinePosition[100] = 1.0f;
    }


    /**
     * Create a PickerScroller with flywheel behavior enabled.
     */
    PickerScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    /**
     * Create a PickerScroller, specifying an interpolator. If the interpolator is null, the
     * default (viscous) interpolator will be used.
     */
    PickerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        // Pixels per inch for this screen, so deceleration scales with density and the system
        // scroll friction.
        physicalCoeff = context.getResources().getDisplayMetrics().density
                        * 160.0f;
        deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());

        this.flywheel = flywheel;
    }

    private float computeDeceleration(float friction) {
        return 386.0878f * physicalCoeff * friction;
    }

    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    final boolean isFinished() {
        return finished;
    }

    /**
     * Force the finished field to a particular value.
     *
     * @param finished The new finished value.
     */
    final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Returns the current Y offset of the scroll.
     *
     * @return The current Y offset.
     */
    final int getCurrY() {
        return currY;
    }

    /**
     * Returns the current velocity.
     *
     * @return The original velocity less the deceleration. Result may be
     * negative.
     */
    float getCurrVelocity() {
        // Decays linearly by deceleration * ms / 2000. Only this method reads deceleration; the
        // fling curve ignores it.
        return currVelocity - deceleration * timePassed() / 2000.0f;
    }

    /**
     * @return The start y of the scroll.
     */
    final int getStartY() {
        return startY;
    }

    /**
     * @return The final y scrolled to.
     */
    final int getFinalY() {
        return finalY;
    }

    /**
     * Call this when you want to know the new location. Returns false if the
     * scroll had already finished, true otherwise.
     */
    boolean computeScrollOffset() {
        // Returns true on the call that reaches the end as well, and false only from the next call
        // on.
        if (finished) {
            return false;
        }

        int systemClock = (int) AnimationUtils.currentAnimationTimeMillis();
        // Truncating both times to int still gives the right difference, because int subtraction
        // wraps the same way.
        int timePassed = systemClock - (int) startTime;

        if (timePassed < duration) {
            switch (mode) {
                case SCROLL_MODE: {
                    // Fraction of the duration elapsed, in [0, 1) here.
                    float sc = timePassed * durationReciprocal;

                    if (interpolator == null)
                        sc = viscousFluid(sc);
                    else {
                        sc = interpolator.getInterpolation(sc);
                    }

                    currX = startX + Math.round(sc * deltaX);
                    currY = startY + Math.round(sc * deltaY);
                    break;
                }
                case FLING_MODE: {
                    final float t = (float) timePassed / duration;
                    // Since timePassed < duration, t stays below 1, so index is at most 99 and
                    // index + 1 stays inside the table. Example: t = 0.255 gives index 25 and a
                    // value halfway between samples 25 and 26.
                    final int index = (int) (100.0f * t);
                    final float t_inf = index / 100.0f;
                    final float t_sup = (index + 1) / 100.0f;
                    final float d_inf = sSplinePosition[index];
                    final float d_sup = sSplinePosition[index + 1];
                    final float distanceCoef = (t - t_inf) / (t_sup - t_inf) * (d_sup - d_inf) + d_inf;

                    currX = startX + Math.round(distanceCoef * (finalX - startX));
                    // Positions are clamped to the fling bounds. Reaching the final point ends the
                    // fling before the duration runs out.
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);

                    currY = startY + Math.round(distanceCoef * (finalY - startY));
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);

                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }

                    break;
                }
            }
        } else {
            // Once time is up the position snaps to the end, so a zero duration finishes on the
            // first call.
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    /**
     * Start scrolling by providing a starting point and the distance to travel.
     *
     * @param startX   Starting horizontal scroll offset in pixels.
     * @param startY   Starting vertical scroll offset in pixels.
     * @param dx       Horizontal distance to travel.
     * @param dy       Vertical distance to travel.
     * @param duration Duration of the scroll in milliseconds.
     */
    void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = SCROLL_MODE;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // A zero duration makes this infinite, but it is never used because the snap branch runs
        // instead.
        durationReciprocal = 1.0f / this.duration;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param velX   Initial velocity of the fling (X).
     * @param velY   Initial velocity of the fling (Y).
     * @param minX   Minimum X value. The scroller will not scroll past this
     *               point.
     * @param maxX   Maximum X value. The scroller will not scroll past this
     *               point.
     * @param minY   Minimum Y value. The scroller will not scroll past this
     *               point.
     * @param maxY   Maximum Y value. The scroller will not scroll past this
     *               point.
     */
    void fling(int startX, int startY, int velX, int velY, int minX, int maxX, int minY, int maxY) {
        // Continue a scroll or fling in progress
        if (flywheel && !finished) {
            // If the new fling matches the ongoing one's direction on both axes, the remaining
            // velocity is added, so repeated flings speed up. If either axis differs, the old
            // velocity is dropped.
            float oldVel = getCurrVelocity();

            float dx = (finalX - this.startX);
            float dy = (finalY - this.startY);
            float hyp = (float) Math.sqrt(dx * dx + dy * dy);

            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velX) == Math.signum(oldVelocityX) && Math.signum(velY) == Math
                    .signum(oldVelocityY)) {
                velX += oldVelocityX;
                velY += oldVelocityY;
            }
        }

        mode = FLING_MODE;
        finished = false;

        float velocity = (float) Math.sqrt(velX * velX + velY * velY);
        currVelocity = velocity;

        // Duration and distance both follow from velocity v. Example: v = 2000 gives h = ln(0.4 *
        // 2000 / 800) = 0, so the duration is 1000 ms and the distance 800 px. With
        // DECELERATION_RATE about 2.73, v = 4000 gives about 1492 ms and 2388 px.
        double h = Math.log(INFLEXION * velocity / VELOCITY_REFERENCE);

        duration = (int) (1000.0 * Math.exp(h / (DECELERATION_RATE - 1.0)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Zero velocity makes h negative infinity, so duration and distance are both 0. The 1.0
        // coefficients avoid dividing zero by zero.
        float coeffX = velocity == 0 ? 1.0f : velX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velY / velocity;

        int totalDistance = (int) (VELOCITY_REFERENCE * Math.exp(h * (DECELERATION_RATE / (DECELERATION_RATE - 1.0))));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // Distance is fixed before the clamp below, so hitting a bound shortens the path but not
        // the duration.
        finalX = startX + Math.round(totalDistance * coeffX);
        // Pin to minX <= finalX <= maxX
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = startY + Math.round(totalDistance * coeffY);
        // Pin to minY <= finalY <= maxY
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }


    /**
     * Input is scaled by 8. Below 1 the curve is x - (1 - e^-x); above, it rises from 1/e toward
     * 1. Both pieces give 1/e at scaled x = 1.
     */
    static float viscousFluid(float x) {
        x *= sViscousFluidScale;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787945f;// 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= sViscousFluidNormalize;
        return x;
    }

    static final int SCROLL_MODE = 0;
    static final int FLING_MODE = 1;

    /**
     * About 2.73; both exponents in fling are built from it.
     */
    private static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    private static float INFLEXION = 0.4f;
    private static float VELOCITY_REFERENCE = 800.0f;
    private static float INFLEXION_COMPLEMENT = 1.0f - INFLEXION;

    /**
     * Milliseconds since the current scroll or fling started.
     */
    int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }
}
