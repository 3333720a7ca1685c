// Working replacement for the easeinterpolator library: the quartic ease-in curve, t^4.
package cimi.com.easeinterpolator;

import android.view.animation.Interpolator;

public class EaseQuartInInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input * input * input;
    }
}
