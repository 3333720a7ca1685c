// Working replacement for the easeinterpolator library: the quartic ease-out curve, 1 - (1 - t)^4.
package cimi.com.easeinterpolator;

import android.view.animation.Interpolator;

public class EaseQuartOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest * rest * rest;
    }
}
